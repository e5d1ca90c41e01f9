/*
 * Holds the phone number and password for a login request; both are set once by the constructor
 * and only read afterwards.
 */
package vn.lordevex.manage.models.login;

public class LoginRequestModel {
    private String phone;
    private String password;

    public LoginRequestModel(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
