/*
 * Gson reads the phone key of a reply into this single string, which stays null if absent.
 */
package vn.lordevex.manage.models.forgotpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyPhoneDataModel {
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getPhone() {
        return phone;
    }
}
