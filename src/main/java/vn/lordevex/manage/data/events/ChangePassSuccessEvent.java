/*
 * Turns a Retrofit response to a password change into a success flag and an optional error.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.BaseModel;
import vn.lordevex.manage.models.base.ErrorModel;

public class ChangePassSuccessEvent extends BaseEvent {
    boolean status;
    ErrorModel errorModel;

    /**
     * status is true only when the HTTP code is 200 and the body status is 1. On 204 or any other
     * code, both fields keep their defaults of false and null. On 200 the body is read directly,
     * so it must be present.
     */
    public ChangePassSuccessEvent(Response<BaseModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                } else {
                    status = false;
                    if (response.body().getError() != null){
                        errorModel = response.body().getError();
                    }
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
