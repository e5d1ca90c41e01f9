/*
 * Holds a phone number, the new password and the one-time code for setting a new password. All
 * three are set once in the constructor and never changed.
 */
package vn.lordevex.manage.models.forgotpassword;

public class CreateNewPassRequestModel {
    private String phone;
    private String newPassword;
    private String otp;

    public CreateNewPassRequestModel(String phone, String newPassword, String otp) {
        this.phone = phone;
        this.newPassword = newPassword;
        this.otp = otp;
    }

    public String getPhone() {
        return phone;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOtp() {
        return otp;
    }
}
