/*
 * Turns a Retrofit response to a new-password request into a success flag and an optional error.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.BaseModel;
import vn.lordevex.manage.models.base.ErrorModel;

public class CreateNewPassSuccessEvent extends BaseEvent {
    boolean status;
    ErrorModel errorModel;
    /**
     * status is set true only for HTTP 200 with body status 1. For 204 or any other code, status
     * stays false and errorModel stays null.
     */
    public CreateNewPassSuccessEvent(Response<BaseModel> response){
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
