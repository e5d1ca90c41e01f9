/*
 * Carries a user id with the old and new passwords for a password change. The values are fixed in
 * the constructor and can only be read back, since there are no setters.
 */
package vn.lordevex.manage.models.forgotpassword;

public class ChangePassRequestModel {
    private String userId;
    private String oldPassword;
    private String newPassword;

    public ChangePassRequestModel(String userId, String oldPassword, String newPassword) {
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getUserId() {
        return userId;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
