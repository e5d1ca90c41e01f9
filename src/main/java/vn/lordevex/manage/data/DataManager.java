/*
 * Static entry point for every server request in the app. Each method packs its arguments into a
 * request model where one is needed and hands it to a single shared AuthAPI. The methods return
 * void, so any response reaches the rest of the app outside these calls. A user token is also kept
 * in a static field with a getter and setter, and no request method here reads it.
 */
package vn.lordevex.manage.data;

import vn.lordevex.manage.data.remote.AuthAPI;
import vn.lordevex.manage.models.forgotpassword.ChangePassRequestModel;
import vn.lordevex.manage.models.forgotpassword.CreateNewPassRequestModel;
import vn.lordevex.manage.models.history.MemberHistoryRequestModel;
import vn.lordevex.manage.models.login.LoginRequestModel;
import vn.lordevex.manage.models.support.SupportRequestModel;

public class DataManager {
    /**
     * Created once at class load and shared by all callers, since every method here is static.
     */
    private static AuthAPI sAuthAPI = new AuthAPI();
    /**
     * Empty until setmToken is called, so getUserToken returns "" before login code stores a
     * token.
     */
    private static String mToken = "";

    /**
     * Forwards the token straight to AuthAPI and does not update mToken.
     */
    public static void refreshToken(String token){
        sAuthAPI.refreshToken(token);
    }

    public static void login(String phone, String password){
        LoginRequestModel loginRequestModel = new LoginRequestModel(phone, password);
        sAuthAPI.requestLogin(loginRequestModel);
    }

    public static void requestOTP(String phone){ sAuthAPI.requestOTP(phone); }

    public static void checkFbToken(String tokenFb) { sAuthAPI.checkFbToken(tokenFb); }

    public static void requestInfoHomeScreenCustomer(String contractId){
        sAuthAPI.requestInfoHomeScreenCustomer(contractId);
    }

    public static void requestInfoHomeScreenManager(){
        sAuthAPI.requestInfoHomeScreenManager();
    }

    public static void requestMemberHistory(String userId, String date){
        MemberHistoryRequestModel historyRequestModel = new MemberHistoryRequestModel(userId, date);
        sAuthAPI.requestMemberHistory(historyRequestModel);
    }

    public static void requestListCustomer(){
        sAuthAPI.requestListCustomer();
    }

    public static void requestListContract(String userId){
        sAuthAPI.requestListContract(userId);
    }

    public static void requestListDriverForHistory(String userId){
        sAuthAPI.requestListDriverForHistory(userId);
    }

    public static void requestListDriverForTracking(String userId){
        sAuthAPI.requestListDriverForTracking(userId);
    }

    public static void requestDetailContract(String contractId){
        sAuthAPI.requestDetailContract(contractId);
    }

    public static void requestDriverLastLocations(String userId){
        sAuthAPI.requestDriverLastLocations(userId);
    }

    public static void changeAvatar(String userId, String base64Image){
        sAuthAPI.changeAvatar(userId, base64Image);
    }

    /**
     * Passes an empty string as the OTP and calls a different AuthAPI method than
     * requestCreateNewPassword.
     */
    public static void requestCreateNewPasswordNoOTP(String phone, String newPass){
        CreateNewPassRequestModel requestModel = new CreateNewPassRequestModel(phone, newPass, "");
        sAuthAPI.requestCreateNewPasswordNoOTP(requestModel);
    }

    /**
     * The same model as the no-OTP path, but carrying the OTP the user entered.
     */
    public static void requestCreateNewPassword(String phone, String newPass, String otp){
        CreateNewPassRequestModel requestModel = new CreateNewPassRequestModel(phone, newPass, otp);
        sAuthAPI.requestCreateNewPassword(requestModel);
    }

    /**
     * Unlike the other requests, the caller builds the model itself.
     */
    public static void requestChangePassword(ChangePassRequestModel requestModel){
        sAuthAPI.requestChangePassword(requestModel);
    }

    /**
     * Arguments are handed on in the SupportRequestModel constructor order, so keep the two in
     * step.
     */
    public static void sendSupport(String userId, String message, String base64Image, String roleCode){
        SupportRequestModel requestModel = new SupportRequestModel(userId, message, base64Image, roleCode);
        sAuthAPI.sendSupport(requestModel);
    }

    public static void logout(){
        sAuthAPI.logout();
    }

    public static void forgotPassword(String id) {
        sAuthAPI.forgotPassword(id);
    }

    public static String getUserToken(){ return mToken; }

    /**
     * The only way to change the stored token. The value is static, so it is shared across the
     * whole process.
     */
    public static void setmToken(String token){
        mToken = token;
    }
}
