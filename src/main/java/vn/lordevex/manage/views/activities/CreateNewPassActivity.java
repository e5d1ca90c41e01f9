/*
 * Lets a user set a new password for the phone number passed in the "Phone" intent extra. It can
 * also detour through Facebook Account Kit phone login to re-verify that number. The confirm
 * button validates both password fields and sends the phone and password to DataManager. Replies
 * come back asynchronously as events on the bus, and this screen receives them only between
 * onStart and onStop. On the Account Kit path, goToFacebookAccountKit opens the login,
 * onActivityResult forwards the authorization code to DataManager.checkFbToken, and
 * checkFbTokenSuccess either replaces phone with the verified number or reopens Account Kit; a
 * successful password change moves to LoginActivity.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.CheckTokenFbSuccessEvent;
import vn.lordevex.manage.data.events.CreateNewPassSuccessEvent;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.databinding.ActivityCreateNewPassBinding;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.ToastUtil;
import vn.lordevex.manage.utils.constants.S;

public class CreateNewPassActivity extends BaseActivity {
    private static String TAG = "CreateNewPassActivity";
    /**
     * Request code passed to startActivityForResult in goToFacebookAccountKit and matched in
     * onActivityResult to recognize the Account Kit result.
     */
    public static int APP_REQUEST_CODE=99; //request facebook code
    ActivityCreateNewPassBinding mBinding;
    /**
     * Authorization code from the last Account Kit login, sent to checkFbToken.
     */
    private String token;
   /**
    * Number the new password is set for. It starts as the "Phone" extra, which is null if the
    * extra is absent, and is overwritten after a successful token check.
    */
   String phone ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound here before initUI and initEvent because both read views through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_new_pass);
        phone = getIntent().getStringExtra("Phone");
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
    }

    @Override
    void initEvent() {
        displayInFullScreen();
        setupUI(mBinding.parent);

        /*****Open facebook to request otp*****/
        mBinding.tvReInputPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                goToFacebookAccountKit();
            }
        });

        /*****Submit data to request create new password*****/
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                String password = mBinding.tilPasswordWrapper.getEditText().getText().toString();
                String rePassword = mBinding.tilRePasswordWrapper.getEditText().getText().toString();
                // Only a valid pair sends the request; otherwise validate has already shown the
                // field errors or the mismatch toast.
                if (validate(password, rePassword)) {
                    // The loading indicator stays until one of the @Subscribe handlers below hides
                    // it.
                    showLoading();
                    DataManager.requestCreateNewPasswordNoOTP(phone, password);
                }
            }
        });

        /*****Theo dõi trường nhập mật khẩu*****/
        mBinding.edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the errors on both wrappers, so a message from the last validate
                // does not linger while the user corrects the input; validate turns error display
                // back on.
                mBinding.tilPasswordWrapper.setErrorEnabled(false);
                mBinding.tilRePasswordWrapper.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /***** Theo dõi trường nhập lại mật khẩu*****/
        mBinding.edtRePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clearing as the new-password watcher, so editing either field resets the
                // errors on both.
                mBinding.tilPasswordWrapper.setErrorEnabled(false);
                mBinding.tilRePasswordWrapper.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*****Request otp*****/
    void goToFacebookAccountKit() {
        // Starts Account Kit in phone login mode and asks for an authorization code rather than an
        // access token; the outcome returns through onActivityResult tagged with APP_REQUEST_CODE.
        Intent intent = new Intent(getApplicationContext(), AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder
                configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                LoginType.PHONE,
                AccountKitActivity.ResponseType.CODE);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because registration happens in onStart and removal in onStop, results posted while the
        // screen is stopped are not delivered here.
        event.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        event.unregister(this);
    }

    /*****Get result when change password success*****/
    @Subscribe
    public void onRequestChangePassSuccess(CreateNewPassSuccessEvent successEvent) {
        hideLoading();
        // When status is false, the server's error message is shown in a dialog and the user stays
        // on this screen to retry.
        if (successEvent.getStatus()) {
            ToastUtil.showSort(getString(R.string.change_password_success_mes));
            replaceScreenActivity(LoginActivity.class);
        } else {
            DialogUtil.showAlertDialog(CreateNewPassActivity.this, null,
                    successEvent.getError().getMessage());
        }
    }

    /*****Get result when check otp request from facebook account kit success*****/
    @Subscribe
    public void checkFbTokenSuccess(CheckTokenFbSuccessEvent successEvent){
        hideLoading();
        // A failed check shows the error and opens Account Kit again, so the user stays in the
        // verification loop until a check succeeds or they leave.
        if(!successEvent.getStatus()) {
            ToastUtil.showSort(successEvent.getError().getMessage());
            goToFacebookAccountKit();
        }else{
            phone = successEvent.getPhone(); // get phone number when check otp success
        }
    }

    /*****Get the error*****/
    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        // Any ErrorEvent received while registered ends the loading state, whichever request
        // produced it.
        hideLoading();
        DialogUtil.showAlertDialog(CreateNewPassActivity.this, null, errorEvent.getMessage());
    }

    /*****Check password and rePassword validate*****/
    public boolean validate(String password, String rePassword) {
        // The checks run in order and none stops early, so both empty-field errors can show at
        // once. The equality check runs only when both fields are non-empty, and its message goes
        // to a toast rather than to a field. Example: "abc" and "" gives a re-password error and
        // false; "abc" and "abd" gives the mismatch toast and false; "abc" and "abc" returns true.
        boolean valid = true;
        // Error display is switched back on first because the text watchers switch it off on every
        // edit.
        mBinding.tilPasswordWrapper.setErrorEnabled(true);
        mBinding.tilRePasswordWrapper.setErrorEnabled(true);
        if (password.length() == 0) {
            mBinding.tilPasswordWrapper.setError(S.error_password_kosong);
            valid = false;
        }
        if (rePassword.length() == 0) {
            mBinding.tilRePasswordWrapper.setError(S.error_re_password_kosong);
            valid = false;
        }
        if (password.length() > 0 && rePassword.length() > 0) {
            if (!password.equals(rePassword)) {
                ToastUtil.showSort(S.error_password_not_match);
                valid = false;
            }
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code from the launched Activity
        // leads to no action.
        if (resultCode == RESULT_OK) {
            if (requestCode == APP_REQUEST_CODE) {

                // Account Kit stores its result under this key, and the error and cancel checks
                // decide whether a code is available.
                final AccountKitLoginResult loginResult = data.getParcelableExtra(
                        "account_kit_log_in_result");
                if (loginResult.getError() != null) {
                    ToastUtil.showSort(loginResult.getError().getErrorType().getMessage());
                } else if (!loginResult.wasCancelled()) {
                    String toastMessage;
                    // The builder asks for ResponseType.CODE, so the branch with the authorization
                    // code is the expected one; in either branch only a short preview goes into
                    // the toast.
                    if (loginResult.getAccessToken() != null) {
                        toastMessage = "Success:" + loginResult.getAccessToken().getAccountId();
                    } else {
                        toastMessage = String.format("Success:%s...",
                                loginResult.getAuthorizationCode().substring(0, 10));
                    }
                    ToastUtil.showSort(toastMessage);
                    Log.d("TAG","fb auth code received");
                    // The authorization code, not the access token, is what gets sent for
                    // checking.
                    token = loginResult.getAuthorizationCode();
                    // Loading is hidden again in checkFbTokenSuccess or onError.
                    showLoading();
                    DataManager.checkFbToken(token);
                }

            }else{
                // Reached only for a RESULT_OK result whose request code differs from
                // APP_REQUEST_CODE.
                Log.e(TAG,"Cancel");
            }
        }
    }
}
