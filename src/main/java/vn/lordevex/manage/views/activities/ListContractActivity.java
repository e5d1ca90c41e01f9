/*
 * Lists a customer's contracts, requested from DataManager with the "CustomerId" extra and titled
 * with "CompanyName". The "OpenFrom" extra selects the mode. With 4, only contracts whose end date
 * is today or later are shown, and a tap posts the chosen id as a sticky GetContractIdSuccessEvent
 * and closes the screen. With 3, every contract is shown and a tap opens ContractDetailActivity.
 * Any other value, including the default 0, leaves the list unset and taps without effect.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetContractIdSuccessEvent;
import vn.lordevex.manage.data.events.GetListContractSuccessEvent;
import vn.lordevex.manage.models.checkcontract.ContractDataModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.views.adapters.ContractAdapter;
import vn.lordevex.manage.views.customviews.iface.IOnContractClickListener;

public class ListContractActivity extends BaseActivity implements IOnContractClickListener {

    private RecyclerView rvContract;
    private ImageView imgBack;
    private TextView titleToolbar;
    private ContractAdapter mAdapter;
    /**
     * Mode from the "OpenFrom" extra, 0 when absent; only 3 and 4 are acted on.
     */
    private int openFrom;
    /**
     * Contracts kept for mode 4, appended to by onGetListContractSuccess.
     */
    private List<ContractDataModel> lstContractValid;
    private String customerId;
    private String customerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        customerId = getIntent().getStringExtra("CustomerId");
        customerName = getIntent().getStringExtra("CompanyName");
        openFrom = getIntent().getIntExtra("OpenFrom", 0);
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        imgBack = findViewById(R.id.ivBack);
        titleToolbar = findViewById(R.id.title_toolbar);
        titleToolbar.setText(customerName);
        lstContractValid = new ArrayList<ContractDataModel>();
        rvContract = findViewById(R.id.rv_contract);
        mAdapter = new ContractAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvContract.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rvContract.getContext(),
                ((LinearLayoutManager) mLayoutManager).getOrientation());
        rvContract.addItemDecoration(dividerItemDecoration);
        rvContract.setAdapter(mAdapter);

        // get data when request list contract
        if (customerId != null && !customerId.isEmpty()) {
            showLoading();
            DataManager.requestListContract(customerId);
        }
    }

    @Override
    void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        event.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        event.unregister(this);
    }

    /*****Get list contract when request success*****/
    @Subscribe
    public void onGetListContractSuccess(GetListContractSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            if (openFrom == 4) { // only keep the contracts still working
                for (int i = 0; i < successEvent.getLstContract().size(); i++) {
                    // compareDate returns 1 only when the end date is today or later; 0 for
                    // expired and 2 for unparseable are both left out.
                    if (compareDate(successEvent.getLstContract().get(i).getEndTime()) == 1) {
                        lstContractValid.add(successEvent.getLstContract().get(i));
                    }
                }
                mAdapter.setContractList(lstContractValid);
            } else if (openFrom == 3) { // shows all contract
                mAdapter.setContractList(successEvent.getLstContract());
            }
        } else {
            // Code "710" clears the stored preferences and the in-memory token and sends the user
            // to LoginActivity; other errors show the server message.
            if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
                PreferenceUtils.clearAllPreferences(ListContractActivity.this);
                DataManager.setmToken("");
                Intent intent = new Intent(ListContractActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                DialogUtil.showAlertDialog(ListContractActivity.this, null,
                        successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        hideLoading();
        DialogUtil.showAlertDialog(ListContractActivity.this, null, errorEvent.getMessage());
    }

    /*****Return the contract id or move to ContractDetailActivity*****/
    @Override
    public void onItemClick(ContractDataModel contract) {
        if (openFrom == 4) {
            // Posting it sticky lets the screen that opened this list pick up the id when it
            // registers again after this one finishes.
            event.postSticky(new GetContractIdSuccessEvent(contract.getId()));
            finish();
        } else if (openFrom == 3) {
            Intent intent = new Intent(ListContractActivity.this, ContractDetailActivity.class);
            intent.putExtra("contract_id", contract.getId());
            intent.putExtra("company_name", contract.getName());
            startActivity(intent);
        }
    }

    /*****Check the time expried of contract*****/
    private int compareDate(String date) {
        // 2 stays as the result when parsing throws a ParseException.
        int i = 2;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date cal = Calendar.getInstance().getTime();
            // Today is formatted and then parsed back, so d2 is the start of today and the current
            // time of day is ignored in the comparison.
            String currentDate = dateFormat.format(cal);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // DateFormat.parse reads only the leading text that matches the pattern, so an end
            // time with extra text after the date still parses.
            Date d1 = formatter.parse(date);
            Date d2 = formatter.parse(currentDate);

            // Example: an end time whose date equals today's yyyy-MM-dd string gives compareTo 0,
            // which is not below zero, so the result is 1.
            if (d1.compareTo(d2) < 0) {

                i = 0;
            } else {

                i = 1;
            }

            return i;

        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return i;
    }

}
