/*
 * Wraps the avatar change reply: a BaseModel whose data key Gson reads into a UserModel, returned
 * by getData.
 */
package vn.lordevex.manage.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.lordevex.manage.models.base.BaseModel;

/**
 * data carries only the new photo URL.
 */
public class ChangeAvatarModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
