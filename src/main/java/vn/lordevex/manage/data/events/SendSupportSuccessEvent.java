/*
 * Converts the Retrofit reply to a support message into an event. Status turns true only for a 200
 * whose body status is 1, and every other case keeps the default false.
 */
package vn.lordevex.manage.data.events;

import java.net.HttpURLConnection;

import retrofit2.Response;

import vn.lordevex.manage.models.base.BaseModel;
import vn.lordevex.manage.models.base.ErrorModel;

public class SendSupportSuccessEvent extends BaseEvent {
    boolean status;
    ErrorModel errorModel;

    public SendSupportSuccessEvent(Response<BaseModel> response) {
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            // Http 204
        } else if (response.code() == HttpURLConnection.HTTP_OK) {
            // Http 200
            if (response.body().getStatus() == 1) {
                this.status = true;
            } else {
                this.status = false;
                // The server error is kept only on a 200 with a failing status, so getError()
                // returns null for a 204 and for any code other than 200.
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
}
