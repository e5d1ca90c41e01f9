package vn.lordevex.manage.models.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of every reply: status is 1 on success, otherwise error says why.
 */
public class BaseModel {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("error")
    @Expose
    private ErrorModel error;

    public int getStatus() {
        return status;
    }

    public ErrorModel getError() {
        return error;
    }
}
