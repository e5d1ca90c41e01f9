/*
 * The contract id and company name come from the contract_id and company_name extras. initUI sets
 * the title and sends the detail request. The reply arrives as a DetailContractSuccessEvent on the
 * bus and is bound through a DetailContractViewModel. Code 710 sends the user back to login; other
 * failures show a dialog.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.DetailContractSuccessEvent;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.databinding.ActivityContractDetailBinding;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.viewmodels.DetailContractViewModel;

public class ContractDetailActivity extends BaseActivity {
    private ActivityContractDetailBinding mBinding;
    private String contractId;
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_contract_detail);
        contractId = getIntent().getStringExtra("contract_id");
        companyName = getIntent().getStringExtra("company_name");
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        mBinding.titleToolbar.setText(companyName);
        // Shown before the request so the wait is covered; both the success and the error handler
        // hide it.
        showLoading();
        DataManager.requestDetailContract(contractId);
    }

    @Override
    void initEvent() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handlers below receive events only between this call and onStop.
        event.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Subscribe
    public void onDetailContractSuccess(DetailContractSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            // A fresh view model is set on the binding each time, which refreshes the whole
            // layout.
            mBinding.setContract(new DetailContractViewModel(successEvent.getDetailContractModel()));
        } else {
            // Code 710 clears the saved session and the token, then replaces this screen with
            // LoginActivity so back does not return here.
            if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
                PreferenceUtils.clearAllPreferences(ContractDetailActivity.this);
                DataManager.setmToken("");
                Intent intent = new Intent(ContractDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                DialogUtil.showAlertDialog(ContractDetailActivity.this, null,
                        successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        // Closes the loading dialog first, so the message is not hidden behind it.
        hideLoading();
        DialogUtil.showAlertDialog(ContractDetailActivity.this, null, errorEvent.getMessage());
    }
}
