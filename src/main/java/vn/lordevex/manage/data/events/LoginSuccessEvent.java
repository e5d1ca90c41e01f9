/*
 * Turns a Retrofit login response into a success flag, the logged-in user and an optional error.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.login.LoginDataModel;
import vn.lordevex.manage.models.login.UserModel;

public class LoginSuccessEvent extends BaseEvent {
    boolean status;
    UserModel userModel;
    ErrorModel errorModel;

    /**
     * userModel is taken from the body only for HTTP 200 with body status 1. A 200 with another
     * status keeps the body error when present. Any other code leaves status false and both
     * references null.
     */
    public LoginSuccessEvent(Response<LoginDataModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    userModel = response.body().getData();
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

    /**
     * Null when login did not succeed.
     */
    public UserModel getUserModel() {
        return userModel;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
