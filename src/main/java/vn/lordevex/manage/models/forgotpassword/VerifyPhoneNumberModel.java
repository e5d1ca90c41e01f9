/*
 * Wraps one VerifyPhoneDataModel under the JSON "data" key next to the fields inherited from
 * BaseModel; data stays null when the key is missing.
 */
package vn.lordevex.manage.models.forgotpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.lordevex.manage.models.base.BaseModel;

public class VerifyPhoneNumberModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private VerifyPhoneDataModel data;

    public VerifyPhoneDataModel getData() {
        return data;
    }

    public void setData(VerifyPhoneDataModel data) {
        this.data = data;
    }
}
