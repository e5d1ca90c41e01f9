/*
 * Converts the Retrofit reply to an avatar upload into an event holding a success flag, the server
 * error and the new photo URL. A reply other than 200, including 204, leaves status false and the
 * other two fields null.
 */
package vn.lordevex.manage.data.events;

import java.net.HttpURLConnection;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.login.ChangeAvatarModel;

public class SendImageSuccessEvent extends BaseEvent {
    boolean status;
    ErrorModel errorModel;
    String imageUrl;

    public SendImageSuccessEvent(Response<ChangeAvatarModel> response) {
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            // Http 204
        } else if (response.code() == HttpURLConnection.HTTP_OK) {
            // Http 200
            if (response.body().getStatus() == 1) {
                this.status = true;
                // A successful body without data still gives status true but a null imageUrl.
                if (response.body().getData() != null) {
                    this.imageUrl = response.body().getData().getPhoto();
                }
            } else {
                this.status = false;
                if (response.body().getError() != null) {
                    errorModel = response.body().getError();
                }
            }
        }
    }

    public boolean getStatus() {
        return status;
    }

    public ErrorModel getError() {
        return errorModel;
    }

    /**
     * Null unless status is true and the body carried data.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
