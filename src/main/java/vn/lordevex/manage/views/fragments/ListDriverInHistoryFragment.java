/*
 * Lists drivers for history lookup, with a search box that filters the list and a date picker
 * whose choice is carried along when a driver is tapped. Building the view hides the find-customer
 * button, shows loading and requests the signed-in user's drivers from DataManager. The reply
 * arrives as a bus event while the fragment is started and either fills the adapter or shows its
 * error. Tapping a driver posts a sticky event with the driver's id and the chosen day, or today
 * if no day was picked, then opens the driver history screen.
 */
package vn.lordevex.manage.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetDriverIdSuccessEvent;
import vn.lordevex.manage.data.events.GetListDriverSuccessEvent;
import vn.lordevex.manage.models.getlistdriver.DriverModel;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.DateUtils;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.views.activities.ClientStatisticsActivity;
import vn.lordevex.manage.views.activities.DriverHistoryActivity;
import vn.lordevex.manage.views.adapters.ListDriverHistoryAdapter;
import vn.lordevex.manage.views.customviews.DatePickerCustom;
import vn.lordevex.manage.views.customviews.iface.IDatePicker;
import vn.lordevex.manage.views.customviews.iface.IOnDriverClickListener;

public class ListDriverInHistoryFragment extends BaseFragment implements IOnDriverClickListener {
    private View mRootView;
    private EditText edtSearch;
    private RecyclerView rvDriver;
    private FrameLayout flFindCustomer;
    private DatePickerCustom datePicker;
    private ListDriverHistoryAdapter listDriverAdapter;
    /**
     * Holds the picked day as yyyy-MM-dd text and stays empty until the date picker reports a
     * change.
     */
    private String mDate = "";
    private UserModel userModel;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_list_driver_in_history, container, false);
        initUI();
        initEvent();
        return mRootView;
    }

    @Override
    void initUI() {
        userModel = UserDataModel.getUserDataModel();
        edtSearch = mRootView.findViewById(R.id.edt_search);
        rvDriver = mRootView.findViewById(R.id.rvDriver);
        flFindCustomer = mRootView.findViewById(R.id.flFindCustomer);
        datePicker = mRootView.findViewById(R.id.datePicker);

        listDriverAdapter = new ListDriverHistoryAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvDriver.setLayoutManager(mLayoutManager);
        rvDriver.setAdapter(listDriverAdapter);

        // The button is hidden here, so the click listener set in initEvent cannot fire while the
        // button stays gone.
        flFindCustomer.setVisibility(View.GONE);
        showLoading();
        // userModel must be read from the session before this line, since its id decides which
        // drivers are requested.
        DataManager.requestListDriverForHistory(userModel.getId());
    }

    @Override
    void initEvent() {
        flFindCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushScreenActivity(ClientStatisticsActivity.class);
            }
        });

        datePicker.setDateChangeListener(new IDatePicker() {
            @Override
            public void onDateChange(Date date) {
                // Only the formatted text is kept; the Date object itself is not stored.
                mDate = DateUtils.formatStringDateWithFormat(date, "yyyy-MM-dd ");
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters with the full current text.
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
    public void onGetListDriverSuccess(GetListDriverSuccessEvent successEvent){
        hideLoading();
        if(successEvent.getStatus()){
            listDriverAdapter.setmDriverList(successEvent.getLstDriver());
        } else {
            DialogUtil.showAlertDialog(getContext(),null,successEvent.getError().getMessage());
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent){
        // This handler only hides loading and shows no message.
        hideLoading();
    }

    @Override
    public void onItemClick(DriverModel driverModel) {
        // With no picked day, today's date from the device clock fills mDate and is reused on
        // later taps until the picker changes it.
        if(mDate.isEmpty()){
            Calendar calendar = Calendar.getInstance();
            mDate = DateUtils.formatStringDateWithFormat(calendar.getTime(), "yyyy-MM-dd ");
        }
        // A sticky post stays on the default bus after delivery, so a subscriber that registers
        // once the history screen starts still receives the driver id and day.
        EventBus.getDefault().postSticky(new GetDriverIdSuccessEvent(driverModel.getUserId(), mDate));
        pushScreenActivity(DriverHistoryActivity.class);
    }
}
