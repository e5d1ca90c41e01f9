/*
 * Loads the drivers of the customer in the CustomerId extra and lists them, filtering as the
 * search text changes; the date picked in DatePickerCustom is remembered. Tapping a driver posts a
 * sticky GetDriverIdSuccessEvent with the driver's id and the chosen date (today if none was
 * picked), then opens DriverHistoryActivity. Replies arrive on the bus between onStart and onStop;
 * code 710 returns the user to login.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetDriverIdSuccessEvent;
import vn.lordevex.manage.data.events.GetListDriverSuccessEvent;
import vn.lordevex.manage.models.getlistdriver.DriverModel;
import vn.lordevex.manage.utils.DateUtils;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.views.adapters.ListDriverHistoryAdapter;
import vn.lordevex.manage.views.customviews.DatePickerCustom;
import vn.lordevex.manage.views.customviews.iface.IDatePicker;
import vn.lordevex.manage.views.customviews.iface.IOnDriverClickListener;

/**
 * The manager's driver history list for one customer ("CustomerId"); works as
 * ListDriverInHistoryFragment does.
 */
public class ListDriverInHistoryActivity extends BaseActivity implements IOnDriverClickListener {
    private ImageView imgBack;
    private EditText edtSearch;
    private RecyclerView rvDriver;
    private DatePickerCustom datePicker;
    private ListDriverHistoryAdapter listDriverAdapter;
    private String customerId;
    /**
     * Empty until a date is picked; the yyyy-MM-dd pattern used below ends in a space, and that
     * space is part of the value sent.
     */
    private String mDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_driver_in_history);
        customerId = getIntent().getStringExtra("CustomerId");
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        imgBack = findViewById(R.id.ivBack);
        edtSearch = findViewById(R.id.edt_search);
        rvDriver = findViewById(R.id.rvDriver);
        datePicker = findViewById(R.id.datePicker);
        // The adapter receives this activity, which implements IOnDriverClickListener through
        // onItemClick below.
        listDriverAdapter = new ListDriverHistoryAdapter(this);
        rvDriver.setLayoutManager(new LinearLayoutManager(this));
        rvDriver.setAdapter(listDriverAdapter);
        // Both reply handlers hide this loading dialog.
        showLoading();
        DataManager.requestListDriverForHistory(customerId);
    }

    @Override
    void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        datePicker.setDateChangeListener(new IDatePicker() {
            @Override
            public void onDateChange(Date date) {
                // Only stores the date; the list is not reloaded, and the value is read when a
                // driver is tapped.
                mDate = DateUtils.formatStringDateWithFormat(date, "yyyy-MM-dd ");
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; Filter.filter works asynchronously and publishes its
                // results later on the main thread.
                listDriverAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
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

    @Subscribe
    public void onGetListDriverSuccess(GetListDriverSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            // Replaces the adapter's list with the reply's drivers.
            listDriverAdapter.setmDriverList(successEvent.getLstDriver());
        } else {
            // Code 710 clears the saved session and the token, then replaces this screen with
            // LoginActivity.
            if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
                PreferenceUtils.clearAllPreferences(ListDriverInHistoryActivity.this);
                DataManager.setmToken("");
                startActivity(new Intent(ListDriverInHistoryActivity.this, LoginActivity.class));
                finish();
            } else {
                DialogUtil.showAlertDialog(ListDriverInHistoryActivity.this, null, successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        hideLoading();
        DialogUtil.showAlertDialog(ListDriverInHistoryActivity.this, null, errorEvent.getMessage());
    }

    @Override
    public void onItemClick(DriverModel driverModel) {
        // Falls back to today at the moment of the tap and stores it in mDate, so later taps reuse
        // that same date.
        if (mDate.isEmpty()) {
            mDate = DateUtils.formatStringDateWithFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd ");
        }
        // Posted as sticky before the next screen opens, so DriverHistoryActivity still receives
        // the driver id and date when it registers later.
        event.postSticky(new GetDriverIdSuccessEvent(driverModel.getUserId(), mDate));
        pushScreenActivity(DriverHistoryActivity.class);
    }
}
