/*
 * Carries a support request: the sender's user id and role code, the message, and an image already
 * encoded as a Base64 string.
 */
package vn.lordevex.manage.models.support;

public class SupportRequestModel {
    private String userId;
    private String message;
    private String base64Image;
    private String roleCode;

    /**
     * Values are fixed here; the class offers only getters.
     */
    public SupportRequestModel(String userId, String message, String base64Image, String roleCode) {
        this.userId = userId;
        this.message = message;
        this.base64Image = base64Image;
        this.roleCode = roleCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public String getRoleCode() {
        return roleCode;
    }
}
