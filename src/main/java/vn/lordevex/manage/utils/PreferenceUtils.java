package vn.lordevex.manage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import vn.lordevex.manage.models.login.UserModel;

/**
 * Keeps the session user, token included, so that the app opens signed in next time.
 */
public class PreferenceUtils {
    private static final String PREFS_NAME = "manage_session";
    private static final String KEY_USER = "user";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, UserModel userModel) {
        getPreferences(context).edit().putString(KEY_USER, new Gson().toJson(userModel)).apply();
    }

    /**
     * Null when no user is saved.
     */
    public static UserModel getUser(Context context) {
        return new Gson().fromJson(getPreferences(context).getString(KEY_USER, null), UserModel.class);
    }

    public static void clearAllPreferences(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
