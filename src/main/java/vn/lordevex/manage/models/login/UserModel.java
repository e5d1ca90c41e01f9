/*
 * Holds a user's profile, role code and token as Gson reads them; UserDataModel keeps one instance
 * as the session user, and PreferenceUtils stores it as JSON.
 */
package vn.lordevex.manage.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user. For a customer, id is also its customer id.
 */
public class UserModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Starts as an empty string, so a reply without a photo key keeps "" rather than null;
     * setPhoto is the only setter.
     */
    @SerializedName("photo")
    @Expose
    private String photo = "";
    @SerializedName("role_code")
    @Expose
    private String roleCode;
    /**
     * The token travels inside the user, so saving the user with PreferenceUtils saves the token
     * with it.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getToken() {
        return token;
    }
}
