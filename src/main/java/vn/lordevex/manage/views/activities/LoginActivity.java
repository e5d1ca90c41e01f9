/*
 * Launch screen that skips the form when a user is already saved in PreferenceUtils, and otherwise
 * logs in with the phone number and password typed by the user. A login request goes through
 * DataManager, and its LoginSuccessEvent is handled only while the activity is started. Both the
 * saved-user path and a successful login go through startSession, which sets the session before
 * MainActivity replaces this screen.
 */
package vn.lordevex.manage.views.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.LoginSuccessEvent;
import vn.lordevex.manage.databinding.ActivityLoginBinding;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.utils.constants.S;

/**
 * Launcher: opens the main screen at once for a saved session, otherwise logs in with phone and
 * password.
 */
public class LoginActivity extends BaseActivity {
    ActivityLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserModel saved = PreferenceUtils.getUser(this);
        if (saved != null) {
            startSession(saved);
            // Returning here skips inflating the layout, so mBinding stays null and initUI and
            // initEvent must not run on this path.
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        setupUI(mBinding.getRoot());
    }

    @Override
    void initEvent() {
        mBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The phone number is trimmed but the password is not, so spaces inside or around
                // a password are sent as typed.
                String phone = mBinding.edtPhone.getText().toString().trim();
                String password = mBinding.edtPassword.getText().toString();
                // Both fields are checked on every tap; passing null clears an earlier error, and
                // when both fields are empty both errors show at once.
                mBinding.tilPhone.setError(phone.isEmpty() ? S.error_id_kosong : null);
                mBinding.tilPassword.setError(password.isEmpty() ? S.error_password_kosong : null);
                if (!phone.isEmpty() && !password.isEmpty()) {
                    showLoading();
                    DataManager.login(phone, password);
                }
            }
        });
        mBinding.tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushScreenActivity(GetOtpActivity.class);
            }
        });
    }

    private void startSession(UserModel user) {
        // MainActivity reads UserDataModel in its initUI and sends requests with the token, so
        // both must be set before it starts.
        UserDataModel.setUserDataModel(user);
        DataManager.setmToken(user.getToken());
        replaceScreenActivity(MainActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        event.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            startSession(successEvent.getUserModel());
        } else {
            // A refused login keeps the user on this screen with the server's message.
            DialogUtil.showAlertDialog(this, null, successEvent.getError().getMessage());
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        hideLoading();
        DialogUtil.showAlertDialog(this, null, errorEvent.getMessage());
    }
}
