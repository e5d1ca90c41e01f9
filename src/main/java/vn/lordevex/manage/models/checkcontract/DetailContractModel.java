/*
 * Wraps one DetailContractDataModel under the JSON "data" key, next to the fields inherited from
 * BaseModel; data stays null if the response omits that key.
 */
package vn.lordevex.manage.models.checkcontract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.lordevex.manage.models.base.BaseModel;

public class DetailContractModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private DetailContractDataModel data;

    public DetailContractDataModel getData() {
        return data;
    }

    public void setData(DetailContractDataModel data) {
        this.data = data;
    }
}
