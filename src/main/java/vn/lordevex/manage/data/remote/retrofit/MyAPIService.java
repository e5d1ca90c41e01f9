/*
 * Declares the server endpoints the app calls, as a Retrofit interface whose methods each return a
 * Call that does nothing until the caller executes or enqueues it. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates this interface. GET methods
 * put their arguments in the query string or the path. Methods marked FormUrlEncoded send their
 * @Field arguments as an application/x-www-form-urlencoded body. Each response is converted into
 * the model class named in its Call, or left as a raw Gson JsonObject for the generic calls.
 */
package vn.lordevex.manage.data.remote.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import vn.lordevex.manage.models.base.BaseModel;
import vn.lordevex.manage.models.checkcontract.DetailContractModel;
import vn.lordevex.manage.models.checkcontract.GetListContractModel;
import vn.lordevex.manage.models.checkcontract.GetListCustomerModel;
import vn.lordevex.manage.models.forgotpassword.VerifyPhoneNumberModel;
import vn.lordevex.manage.models.getlistdriver.GetListDriverModel;
import vn.lordevex.manage.models.history.HistoryModel;
import vn.lordevex.manage.models.home.HomeCustomerModel;
import vn.lordevex.manage.models.home.HomeManagerModel;
import vn.lordevex.manage.models.login.ChangeAvatarModel;
import vn.lordevex.manage.models.login.LoginDataModel;
import vn.lordevex.manage.models.trackdriverlocation.TrackDriverLocationModel;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a method's name has no
 * effect on the request; only the HTTP method, the path and the parameter annotations shape it.
 */
public interface MyAPIService {

    //get list customer
    @GET("get-list-customer")
    Call<GetListCustomerModel> requestListCustomer();

    //get otp by phone
    @GET("get-otp-by-phone")
    Call<BaseModel> requestOTP(@Query("phone") String phone);
    //Login
    @FormUrlEncoded
    @POST("login")
    Call<LoginDataModel> requestUserLogin(@Field("username") String username,
                                                  @Field("password") String password,
                                                  @Field("app_type") int appType);

    /**
     * The image goes out as a string form field next to the user id, so the whole string is
     * URL-encoded into the request body.
     */
    @FormUrlEncoded
    @POST("change-avata-user")
    Call<ChangeAvatarModel> changeAvatar(@Field("user_id") String userId, @Field("image") String imageBase64);

    //get info home screen manager
    @GET("get-info-home-manager")
    Call<HomeManagerModel> requestInfoHomeScreenManager();

    //get info home screen customer
    @GET("get-info-home-customer")
    Call<HomeCustomerModel> requestInfoHomeScreenCustomer(@Query("campaign_id") String campaignId);

    //get group member history by date
    @GET("get-group-member-history-by-date")
    Call<HistoryModel> requestMemberHistory(@Query("user_id")String userId,
                                            @Query("date") String date);

    //Get list driver for history screen
    @GET("get-list-user-by-customer-id")
    Call<GetListDriverModel> requestListDriverForHistory(@Query("customer_id") String customerId);

    //get list campaign by customer id
    @GET("get-list-campaign-by-customer-id")
    Call<GetListContractModel> requestListContract(@Query("customer_id") String customer_id);

    //get list driver for tracking
    @GET("get-list-user-detail-by-customer-id")
    Call<GetListDriverModel> requestListDriverForTracking(@Query("customer_id") String customerId);

    //get get-list-user-end-point-by-customer-id
    @GET("get-list-user-end-point-by-customer-id")
    Call<TrackDriverLocationModel> requestDriverLastLocations(@Query("customer_id") String customerId);

    //get get-info-detail-campaign-by-campaign-id
    @GET("get-info-detail-campaign-by-campaign-id")
    Call<DetailContractModel> requestDetailContract(@Query("campaign_id") String campaignId);

    /**
     * Posts the user id with the old and new passwords as form fields. The reply is parsed into
     * the shared BaseModel type, the same one used by requestOTP and the other password calls.
     */
    @FormUrlEncoded
    @POST("change-password-user")
    Call<BaseModel> requestChangePassword(@Field("user_id") String user_id,
                                          @Field("old_password") String old_password,
                                          @Field("new_password") String new_password);

    /**
     * All four values, including the image string and the role code, go into one form body posted
     * to insert-report.
     */
    @FormUrlEncoded
    @POST("insert-report")
    Call<BaseModel> sendSupport(@Field("user_id") String userId, @Field("message") String message,
                                @Field("image") String image, @Field("role_code") String roleCode);

    //check otp by authorization code
    @GET("check-otp-by-authorization-code")
    Call<VerifyPhoneNumberModel> checkFbToken(@Query("authorizationCode") String fbToken);

    /**
     * Sends the otp field along with the phone and new password; the next method posts to a
     * different path and leaves the otp out.
     */
    @FormUrlEncoded
    @POST("created-new-password-user")
    Call<BaseModel> requestCreateNewPassword(@Field("phone") String phone,
                                             @Field("newPassword") String newPassword,
                                             @Field("otp") String otp);

    /**
     * Sends only the phone and the new password to its own path, with no otp field.
     */
    @FormUrlEncoded
    @POST("created-new-password-user-not-otp")
    Call<BaseModel> requestCreateNewPasswordNoOTP(@Field("phone") String phone,
                                             @Field("newPassword") String newPassword);



    /**
     * The id is substituted into the {id} path segment, which Retrofit URL-encodes. Login and
     * forgotPassword map to the same GET users/{id} request, and both return the raw JSON object.
     */
    @GET("users/{id}")
    Call<JsonObject> login(@Path("id") String id);

    /**
     * Builds exactly the same request as login for a given id; only the method name differs.
     */
    @GET("users/{id}")
    Call<JsonObject> forgotPassword(@Path("id") String id);


    //refresh token
    @FormUrlEncoded
    @POST("refresh-Token")
    Call<LoginDataModel> refreshToken(@Field("AuthorizationRefresh") String refreshToken);

    //request any dynamic url

    @GET
    Call<JsonObject> dynamicRequest(@Url String endUrl);
}
