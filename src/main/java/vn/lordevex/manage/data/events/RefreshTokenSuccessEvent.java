/*
 * Turns a Retrofit token-refresh response into a success flag, the refreshed user and an optional
 * error.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.login.LoginDataModel;
import vn.lordevex.manage.models.login.UserModel;

public class RefreshTokenSuccessEvent extends BaseEvent {
    boolean status;
    UserModel userModel;
    ErrorModel errorModel;

    /**
     * Success needs HTTP 200 and body status 1, and then userModel is set. Codes other than 200
     * leave all fields at their defaults.
     */
    public RefreshTokenSuccessEvent(Response<LoginDataModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    userModel = response.body().getData();
                } else {
                    status = false;
                    // The error is copied without a null test, so it is null whenever the body has
                    // none. That is the same result the other events reach with their check.
                    errorModel = response.body().getError();
                }
            }
        }
    }

    public boolean getStatus() {
        return status;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
