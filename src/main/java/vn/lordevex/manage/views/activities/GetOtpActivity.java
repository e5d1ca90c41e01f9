/*
 * Collects a phone number and asks DataManager to send an OTP for it. On a successful reply it
 * opens CreateNewPassActivity with the number in the "Phone" extra. The reply arrives as
 * RequestOTPSuccessEvent or ErrorEvent on the bus, which this screen receives only between onStart
 * and onStop. Both clickable views share one listener that dispatches on view id.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.RequestOTPSuccessEvent;
import vn.lordevex.manage.utils.ToastUtil;
import vn.lordevex.manage.utils.constants.S;

public class GetOtpActivity extends BaseActivity {

    private Button btnGetOtp;
    EditText edtPhone;
    private TextView tvGoBackLogin;
    TextInputLayout tlPhone;
    /**
     * Number captured at submit time; the success handler forwards this value, not the current
     * text of the field.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_otp);
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        btnGetOtp = findViewById(R.id.btnGetOtp);
        edtPhone = findViewById(R.id.etPhone);
        tvGoBackLogin = findViewById(R.id.tvGoBackLogin);
        tlPhone = findViewById(R.id.tilPhone);
    }

    @Override
    void initEvent() {
        btnGetOtp.setOnClickListener(onClickListener);
        tvGoBackLogin.setOnClickListener(onClickListener);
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

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnGetOtp:
                    submitForgotPassword();
                    break;
                case R.id.tvGoBackLogin:
                    replaceScreenActivity(LoginActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    private void submitForgotPassword() {
        phone = edtPhone.getText().toString();
        if (validate(phone)) {
            btnGetOtp.setEnabled(false);// hiden button tạm thời ko cho ấn liên tục.
            showLoading();
            // The button stays disabled until onGetOTPSuccess or onFailed re-enables it.
            DataManager.requestOTP(phone);

        }
    }

    public boolean validate(String phone) {
        boolean valid = true;
        // Only emptiness is checked, so any non-empty text, spaces included, passes.
        if (phone.length() == 0) {
            tlPhone.setError(S.error_id_kosong);
            valid = false;
        }
        return valid;
    }

    /*****Get the result when request otp success*****/
    @Subscribe
    public void onGetOTPSuccess(RequestOTPSuccessEvent successEvent) {
        hideLoading();
        // The button is re-enabled on both outcomes of the reply, so the user can retry after a
        // failed status.
        btnGetOtp.setEnabled(true);
        if (successEvent.getStatus()) {
            Intent intent = new Intent(getBaseContext(), CreateNewPassActivity.class);
            intent.putExtra("Phone", phone);
            startActivity(intent);
            // finish removes this screen, so going back from CreateNewPassActivity does not return
            // here.
            finish();

        } else {
            ToastUtil.showLong(successEvent.getError().getMessage());
        }
    }

    /*****Get the error*****/
    @Subscribe
    public void onFailed(ErrorEvent event) {
        hideLoading();
        ToastUtil.showLong(event.getMessage());
        btnGetOtp.setEnabled(true);
    }
}
