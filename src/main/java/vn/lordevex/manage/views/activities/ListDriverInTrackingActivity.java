/*
 * Lists one customer's drivers, narrows the list as the user types, and hands the chosen driver on
 * to other screens through sticky EventBus events. The customer id comes from the launching
 * Intent, and initUI asks DataManager for that customer's drivers. The result comes back on the
 * EventBus while the activity is started and fills the adapter. Tapping a driver posts it and
 * closes the screen, while the report action posts the driver's user id with today's date and then
 * opens DriverHistoryActivity. An error code of 710 ends the stored session and returns to the
 * login screen.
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

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetDriverIdSuccessEvent;
import vn.lordevex.manage.data.events.GetDriverModelSuccessEvent;
import vn.lordevex.manage.data.events.GetListDriverSuccessEvent;
import vn.lordevex.manage.models.getlistdriver.DriverModel;
import vn.lordevex.manage.utils.DateUtils;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.views.adapters.ListDriverTrackingAdapter;
import vn.lordevex.manage.views.customviews.iface.IOnDriverClickListener;
import vn.lordevex.manage.views.customviews.iface.IOnReportDriverClickListener;

/**
 * Drivers of one customer ("CustomerId") for the tracking map. A tapped driver goes back to the map
 * as a sticky event; the report link opens that driver's history for today.
 */
public class ListDriverInTrackingActivity extends BaseActivity implements IOnDriverClickListener, IOnReportDriverClickListener {
    private ImageView imgBack;
    private EditText edtSearch;
    private RecyclerView rvDriver;
    private ListDriverTrackingAdapter mAdapter;
    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_driver_in_tracking);
        // Read before initUI, because initUI sends the request with this id; a missing extra
        // leaves it null.
        customerId = getIntent().getStringExtra("CustomerId");
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        imgBack = findViewById(R.id.ivBack);
        edtSearch = findViewById(R.id.edt_search);
        rvDriver = findViewById(R.id.rvDriver);
        // The activity fills all three constructor arguments, since it is at once a Context, the
        // driver-tap listener and the report-tap listener.
        mAdapter = new ListDriverTrackingAdapter(this, this, this);
        rvDriver.setLayoutManager(new LinearLayoutManager(this));
        rvDriver.setAdapter(mAdapter);
        // Every result handler below calls hideLoading, so each request ends with the indicator
        // removed, whether it succeeds, is refused or fails.
        showLoading();
        DataManager.requestListDriverForTracking(customerId);
    }

    @Override
    void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every change with the field's full current text, not just the edited
                // part, so each filter pass starts from the whole text.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Handlers run only between onStart and onStop; events posted outside that window do not
        // reach this screen.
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
            mAdapter.setmDriverList(successEvent.getLstDriver());
        } else {
            // 710 is the code the server returns for a token it does not know, as ApiCallsTest
            // checks. The saved preferences and the in-memory token are both cleared, so a restart
            // does not reuse the old session.
            if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
                PreferenceUtils.clearAllPreferences(ListDriverInTrackingActivity.this);
                DataManager.setmToken("");
                Intent intent = new Intent(ListDriverInTrackingActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Any other refusal shows the server's own message and leaves the list unchanged.
                DialogUtil.showAlertDialog(ListDriverInTrackingActivity.this, null, successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        hideLoading();
        // Reached when the call itself fails rather than being refused, for example when the
        // server cannot be reached.
        DialogUtil.showAlertDialog(ListDriverInTrackingActivity.this, null, errorEvent.getMessage());
    }

    @Override
    public void onItemClick(DriverModel driverModel) {
        // Sticky, so the screen that is shown again after finish() can still read the driver when
        // it registers.
        event.postSticky(new GetDriverModelSuccessEvent(driverModel));
        finish();
    }

    @Override
    public void onReportDriverItemClick(DriverModel driverModel) {
        // Today's date, taken from the device clock and formatted by DateUtils with the yyyy-MM-dd
        // pattern, so the history opens on the current day.
        String today = DateUtils.formatStringDateWithFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd ");
        // Posted before the next screen starts, so DriverHistoryActivity finds the sticky event as
        // soon as it registers.
        event.postSticky(new GetDriverIdSuccessEvent(driverModel.getUserId(), today));
        pushScreenActivity(DriverHistoryActivity.class);
    }
}
