/*
 * Turns a Retrofit response to a token check into a success flag, the verified phone number and an
 * optional error.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.forgotpassword.VerifyPhoneNumberModel;

public class CheckTokenFbSuccessEvent extends BaseEvent {
    boolean status;
    String phone;
    ErrorModel errorModel;

    /**
     * Success needs HTTP 200 and body status 1. Any other code, 204 included, leaves status false
     * and both phone and error null.
     */
    public CheckTokenFbSuccessEvent(Response<VerifyPhoneNumberModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    // On success the phone comes from the body's data, which must be non-null
                    // then.
                    phone = response.body().getData().getPhone();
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

    public String getPhone() {
        return phone;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
