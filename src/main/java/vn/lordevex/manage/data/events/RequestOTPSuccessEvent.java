/*
 * Converts the Retrofit reply to an OTP request into an event with a success flag and an optional
 * server error. Only a 200 reply can change either field.
 */
package vn.lordevex.manage.data.events;

import java.net.HttpURLConnection;

import retrofit2.Response;

import vn.lordevex.manage.models.base.BaseModel;
import vn.lordevex.manage.models.base.ErrorModel;

public class RequestOTPSuccessEvent extends BaseEvent {
    boolean status;
    ErrorModel errorModel;

    public RequestOTPSuccessEvent(Response<BaseModel> response) {
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            // Http 204
        } else if (response.code() == HttpURLConnection.HTTP_OK) {
            // Http 200
            if (response.body().getStatus() == 1) {
                this.status = true;
            } else {
                this.status = false;
                // A body status other than 1, such as 0, sets status to false. The body's error is
                // copied only when one is present, so getError() may still be null.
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
