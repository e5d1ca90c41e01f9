/*
 * Caches the session user in a static field, loading it lazily on the first read; every write goes
 * both to the cache and to preferences.
 */
package vn.lordevex.manage.models.session;

import vn.lordevex.manage.MyApplication;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.utils.PreferenceUtils;

/**
 * The session user, read once from PreferenceUtils and shared by every screen.
 */
public class UserDataModel {
    private static UserModel sUserModel;

    public static UserModel getUserDataModel() {
        // Loads only while the cache is empty; when nothing is saved the result stays null and the
        // next call tries again.
        if (sUserModel == null) {
            sUserModel = PreferenceUtils.getUser(MyApplication.getInstance());
        }
        return sUserModel;
    }

    public static void setUserDataModel(UserModel userModel) {
        sUserModel = userModel;
        PreferenceUtils.saveUser(MyApplication.getInstance(), userModel);
    }
}
