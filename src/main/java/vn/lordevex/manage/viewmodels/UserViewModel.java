package vn.lordevex.manage.viewmodels;

import vn.lordevex.manage.models.login.UserModel;

/**
 * Exposes the name, phone and email of a UserModel to a layout; with no setter, a changed user
 * needs a new instance.
 */
public class UserViewModel extends BaseViewModel {
    private UserModel userModel;

    public UserViewModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public String getName() {
        return userModel.getName();
    }

    public String getPhone() {
        return userModel.getPhone();
    }

    public String getEmail() {
        return userModel.getEmail();
    }
}
