/*
 * Wraps each server call of the app's API service in an asynchronous Retrofit request and reports
 * the outcome only by posting events, never by return value. Each public method enqueues one call
 * and returns at once. When an HTTP response of any status comes back, the matching success event
 * is built from it and passed with the raw response to handleResponse. A transport or conversion
 * failure posts an ErrorEvent carrying the throwable instead. Callers must therefore subscribe
 * before calling, and because several methods share one event type, the event alone does not
 * always name the request.
 */
package vn.lordevex.manage.data.remote;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.lordevex.manage.data.events.ChangePassSuccessEvent;
import vn.lordevex.manage.data.events.CheckTokenFbSuccessEvent;
import vn.lordevex.manage.data.events.CreateNewPassSuccessEvent;
import vn.lordevex.manage.data.events.DetailContractSuccessEvent;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.ForgotPasswordSuccessEvent;
import vn.lordevex.manage.data.events.GetListContractSuccessEvent;
import vn.lordevex.manage.data.events.GetListCustomerSuccessEvent;
import vn.lordevex.manage.data.events.GetListDriverSuccessEvent;
import vn.lordevex.manage.data.events.HistorySuccessEvent;
import vn.lordevex.manage.data.events.HomeCustomerSuccessEvent;
import vn.lordevex.manage.data.events.HomeManagerSuccessEvent;
import vn.lordevex.manage.data.events.LoginSuccessEvent;
import vn.lordevex.manage.data.events.RefreshTokenSuccessEvent;
import vn.lordevex.manage.data.events.RequestOTPSuccessEvent;
import vn.lordevex.manage.data.events.SendImageSuccessEvent;
import vn.lordevex.manage.data.events.SendSupportSuccessEvent;
import vn.lordevex.manage.data.events.TrackLocationDriverSuccessEvent;
import vn.lordevex.manage.models.base.BaseModel;
import vn.lordevex.manage.models.checkcontract.DetailContractModel;
import vn.lordevex.manage.models.checkcontract.GetListContractModel;
import vn.lordevex.manage.models.checkcontract.GetListCustomerModel;
import vn.lordevex.manage.models.forgotpassword.ChangePassRequestModel;
import vn.lordevex.manage.models.forgotpassword.CreateNewPassRequestModel;
import vn.lordevex.manage.models.forgotpassword.VerifyPhoneNumberModel;
import vn.lordevex.manage.models.getlistdriver.GetListDriverModel;
import vn.lordevex.manage.models.history.HistoryModel;
import vn.lordevex.manage.models.history.MemberHistoryRequestModel;
import vn.lordevex.manage.models.home.HomeCustomerModel;
import vn.lordevex.manage.models.home.HomeManagerModel;
import vn.lordevex.manage.models.login.ChangeAvatarModel;
import vn.lordevex.manage.models.login.LoginDataModel;
import vn.lordevex.manage.models.login.LoginRequestModel;
import vn.lordevex.manage.models.support.SupportRequestModel;
import vn.lordevex.manage.models.trackdriverlocation.TrackDriverLocationModel;

public class AuthAPI extends BaseAPI {
    /**
     * Does no setup of its own: every method relies on app and event, which this class does not
     * declare and so inherits from BaseAPI.
     */
    public AuthAPI() {
    }

    /**
     * Sends the stored refresh token to the service; the new login data arrives as a
     * RefreshTokenSuccessEvent, not as a return value.
     */
    public void refreshToken(final String oldRefreshToken) {
        app.mAPIService.refreshToken(oldRefreshToken).enqueue(new Callback<LoginDataModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginDataModel> call, @NonNull Response<LoginDataModel> response) {
                // The success event is built before handleResponse runs, so its constructor runs
                // for every HTTP code. The event constructors read the body only on a 200.
                handleResponse(response, new RefreshTokenSuccessEvent(response));
            }

            // Retrofit calls onFailure only when no HTTP response could be read, such as a network
            // error or a body that fails to convert. A 401 or 500 reply still goes to onResponse.
            @Override
            public void onFailure(Call<LoginDataModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Logs in with the phone and password taken from the request model. The third argument is
     * always the literal 1 and is not read from the model.
     */
    public void requestLogin(LoginRequestModel loginRequestModel) {
        app.mAPIService.requestUserLogin(loginRequestModel.getPhone(), loginRequestModel.getPassword(), 1).
                enqueue(new Callback<LoginDataModel>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginDataModel> call, @NonNull Response<LoginDataModel> response) {
                        // LoginSuccessEvent is built from the same response that handleResponse
                        // receives, so both see the same status code and body.
                        handleResponse(response, new LoginSuccessEvent(response));
                    }

                    @Override
                    public void onFailure(Call<LoginDataModel> call, Throwable t) {
                        event.post(new ErrorEvent(t));
                    }
                });
    }

    /**
     * Asks the service to send an OTP to phoneNumber. RequestOTPSuccessEvent reports status true
     * only for a 200 whose body status is 1.
     */
    public void requestOTP(final String phoneNumber) {
        app.mAPIService.requestOTP(phoneNumber).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                handleResponse(response, new RequestOTPSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Sends tokenFb to the service for checking; the result, typed as VerifyPhoneNumberModel, is
     * delivered through CheckTokenFbSuccessEvent.
     */
    public void checkFbToken(final String tokenFb) {
        app.mAPIService.checkFbToken(tokenFb).enqueue(new Callback<VerifyPhoneNumberModel>() {
            @Override
            public void onResponse(@NonNull Call<VerifyPhoneNumberModel> call, @NonNull Response<VerifyPhoneNumberModel> response) {
                handleResponse(response, new CheckTokenFbSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<VerifyPhoneNumberModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Loads the customer home screen for one contract id; unlike the manager variant below, it
     * takes that id as its only argument.
     */
    public void requestInfoHomeScreenCustomer(final String contractId) {
        app.mAPIService.requestInfoHomeScreenCustomer(contractId).enqueue(new Callback<HomeCustomerModel>() {
            @Override
            public void onResponse(Call<HomeCustomerModel> call, Response<HomeCustomerModel> response) {
                handleResponse(response, new HomeCustomerSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<HomeCustomerModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Takes no argument, so nothing about the current user is passed from this method.
     */
    public void requestInfoHomeScreenManager() {
        app.mAPIService.requestInfoHomeScreenManager().enqueue(new Callback<HomeManagerModel>() {
            @Override
            public void onResponse(Call<HomeManagerModel> call, Response<HomeManagerModel> response) {
                handleResponse(response, new HomeManagerSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<HomeManagerModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Fetches one member's history for one date, both read from the request model, and reports it
     * as a HistorySuccessEvent.
     */
    public void requestMemberHistory(MemberHistoryRequestModel memberHistoryRequestModel) {
        app.mAPIService.requestMemberHistory(memberHistoryRequestModel.getUserId(), memberHistoryRequestModel.getDate()).enqueue(new Callback<HistoryModel>() {
            @Override
            public void onResponse(@NonNull Call<HistoryModel> call, @NonNull Response<HistoryModel> response) {
                handleResponse(response, new HistorySuccessEvent(response));
            }

            @Override
            public void onFailure(Call<HistoryModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Requests the customer list with no filter argument; the GetListCustomerModel reply reaches
     * subscribers through GetListCustomerSuccessEvent.
     */
    public void requestListCustomer() {
        app.mAPIService.requestListCustomer().enqueue(new Callback<GetListCustomerModel>() {
            @Override
            public void onResponse(Call<GetListCustomerModel> call, Response<GetListCustomerModel> response) {
                handleResponse(response, new GetListCustomerSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<GetListCustomerModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Requests the contracts of one customer id and reports them as a GetListContractSuccessEvent.
     */
    public void requestListContract(String customerId) {
        app.mAPIService.requestListContract(customerId).enqueue(new Callback<GetListContractModel>() {
            @Override
            public void onResponse(Call<GetListContractModel> call, Response<GetListContractModel> response) {
                handleResponse(response, new GetListContractSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<GetListContractModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Requests the drivers of a contract for the history screen. It posts the same
     * GetListDriverSuccessEvent as requestListDriverForTracking, so a subscriber that handles both
     * cannot tell from the event which request answered.
     */
    public void requestListDriverForHistory(String contractId) {
        app.mAPIService.requestListDriverForHistory(contractId).enqueue(new Callback<GetListDriverModel>() {
            @Override
            public void onResponse(Call<GetListDriverModel> call, Response<GetListDriverModel> response) {
                handleResponse(response, new GetListDriverSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<GetListDriverModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Uses the same response model and event as the history variant; only the service method
     * differs. Callers must therefore track which request is pending if both may run.
     */
    public void requestListDriverForTracking(String contractId) {
        app.mAPIService.requestListDriverForTracking(contractId).enqueue(new Callback<GetListDriverModel>() {
            @Override
            public void onResponse(Call<GetListDriverModel> call, Response<GetListDriverModel> response) {
                handleResponse(response, new GetListDriverSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<GetListDriverModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Requests one contract's details by id; as in every other method here, the response goes to
     * DetailContractSuccessEvent before handleResponse runs.
     */
    public void requestDetailContract(String contractId) {
        app.mAPIService.requestDetailContract(contractId).enqueue(new Callback<DetailContractModel>() {
            @Override
            public void onResponse(Call<DetailContractModel> call, Response<DetailContractModel> response) {
                handleResponse(response, new DetailContractSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<DetailContractModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * All driver ids travel in a single String argument that is passed through unchanged, so any
     * joining of several ids is up to the caller. The answer becomes a
     * TrackLocationDriverSuccessEvent holding the driver locations.
     */
    public void requestDriverLastLocations(String listDriverId) {
        app.mAPIService.requestDriverLastLocations(listDriverId).enqueue(new Callback<TrackDriverLocationModel>() {
            @Override
            public void onResponse(Call<TrackDriverLocationModel> call, Response<TrackDriverLocationModel> response) {
                handleResponse(response, new TrackLocationDriverSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<TrackDriverLocationModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Uploads a new avatar for ownerId with the image already encoded as a Base64 string. On
     * success, the SendImageSuccessEvent exposes the photo URL from the response.
     */
    public void changeAvatar(String ownerId, String imgBase64) {
        app.mAPIService.changeAvatar(ownerId, imgBase64).enqueue(new Callback<ChangeAvatarModel>() {
            @Override
            public void onResponse(Call<ChangeAvatarModel> call, Response<ChangeAvatarModel> response) {
                handleResponse(response, new SendImageSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<ChangeAvatarModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Unpacks the support request into four arguments in the order user id, message, Base64 image,
     * role code. This order must match the service method's parameter list, or fields reach the
     * wrong parameters.
     */
    public void sendSupport(SupportRequestModel supportRequestModel) {
        app.mAPIService.sendSupport(supportRequestModel.getUserId(),
                supportRequestModel.getMessage(),
                supportRequestModel.getBase64Image(),
                supportRequestModel.getRoleCode()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                handleResponse(response, new SendSupportSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Sets a new password for a phone without an OTP argument. It posts the same
     * CreateNewPassSuccessEvent as requestCreateNewPassword, so the event does not show which path
     * was used.
     */
    public void requestCreateNewPasswordNoOTP(CreateNewPassRequestModel createNewPassRequestModel) {
        app.mAPIService.requestCreateNewPasswordNoOTP(createNewPassRequestModel.getPhone(), createNewPassRequestModel.getNewPassword()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel> call, @NonNull Response<BaseModel> response) {
                handleResponse(response, new CreateNewPassSuccessEvent(response));
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel> call, @NonNull Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * The OTP variant sends the phone, the new password and the OTP code in that order, all taken
     * from the same request model type as the no-OTP call.
     */
    public void requestCreateNewPassword(CreateNewPassRequestModel createNewPassRequestModel) {
        app.mAPIService.requestCreateNewPassword(createNewPassRequestModel.getPhone(), createNewPassRequestModel.getNewPassword(), createNewPassRequestModel.getOtp()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                handleResponse(response, new CreateNewPassSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    /**
     * Passes the user id and the old and new passwords unchanged, without comparing them here; the
     * result comes back as a ChangePassSuccessEvent.
     */
    public void requestChangePassword(ChangePassRequestModel changePassRequestModel) {
        app.mAPIService.requestChangePassword(changePassRequestModel.getUserId(), changePassRequestModel.getOldPassword(), changePassRequestModel.getNewPassword()).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                handleResponse(response, new ChangePassSuccessEvent(response));
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }

    public void logout() {
    }

    /**
     * Sends the id number for password recovery; the reply is parsed only as a generic JsonObject.
     */
    public void forgotPassword(String idNumber) {
        app.mAPIService.forgotPassword(idNumber).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // ForgotPasswordSuccessEvent is built with no arguments, so nothing from the JSON
                // body reaches it; only handleResponse receives the response itself.
                handleResponse(response, new ForgotPasswordSuccessEvent());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                event.post(new ErrorEvent(t));
            }
        });
    }
}
