/*
 * Lists customers with a search box that filters the list as text is typed, and opens one of three
 * screens for a tapped customer depending on the code the fragment was created with. newInstance
 * stores that code in the arguments, onCreate reads it back, and onItemClick branches on it.
 * Building the view shows loading and asks DataManager for all customers. The result returns as a
 * bus event, handled only while the fragment is started. That event fills the adapter or shows the
 * error's message, and error code 710 instead clears stored preferences and the token and replaces
 * the host activity with the login screen.
 */
package vn.lordevex.manage.views.fragments;

import android.content.Intent;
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

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetListCustomerSuccessEvent;
import vn.lordevex.manage.models.checkcontract.CustomerDataModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.views.activities.ListContractActivity;
import vn.lordevex.manage.views.activities.ListDriverInHistoryActivity;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.activities.TrackingCarActivity;
import vn.lordevex.manage.views.adapters.CustomerAdapter;
import vn.lordevex.manage.views.customviews.iface.IOnClientClickListener;

public class ListCustomerFragment extends BaseFragment implements IOnClientClickListener {
    private View mRootView;
    private EditText edtSearch;
    private RecyclerView rvClient;
    private CustomerAdapter mAdapter;
    private int fragmentCode;

    /**
     * Create the fragment through this method so the code reaches onCreate: 0 opens vehicle
     * tracking, 1 the customer's contracts and 2 the driver history list.
     */
    public static ListCustomerFragment newInstance(int fragmentCode) {
        ListCustomerFragment myFragment = new ListCustomerFragment();

        Bundle args = new Bundle();
        args.putInt("openFrom", fragmentCode);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Bundle without the openFrom key gives code 0, which leads to the tracking screen.
        fragmentCode = getArguments().getInt("openFrom", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_check_contract, container, false);
        initUI();
        initEvent();
        return mRootView;
    }

    @Override
    void initUI() {
        edtSearch = mRootView.findViewById(R.id.edt_search);
        rvClient = mRootView.findViewById(R.id.rvClientContract);
        mAdapter = new CustomerAdapter(this);
        rvClient.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClient.setAdapter(mAdapter);
    }

    @Override
    void initEvent() {
        // Loading is shown before the request and hidden by whichever handler receives the reply,
        // the success event or ErrorEvent.
        showLoading();
        DataManager.requestListCustomer();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters with the full current text, not just the changed
                // characters.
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
        // This subscribes the @Subscribe methods below for as long as the fragment is started.
        event.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Subscribe
    public void onGetListCustomerSuccess(GetListCustomerSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()){
            mAdapter.setLstCustomer(successEvent.getLstCustomer());
        } else {
            if (successEvent.getError().getCode().equalsIgnoreCase("710")){
                PreferenceUtils.clearAllPreferences(getContext());
                DataManager.setmToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity after starting login means pressing back from the
                // login screen does not return to this list.
                getActivity().finish();
            } else {
                DialogUtil.showAlertDialog(getContext(), null, successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent){
        hideLoading();
        DialogUtil.showAlertDialog(getContext(), null, errorEvent.getMessage());
    }

    @Override
    public void onItemClick(CustomerDataModel customerDataModel) {
        Intent intent = null;
        // Each branch sends the customer id as CustomerId. The contracts branch also sends the
        // company name and OpenFrom 3 for the next screen.
        if (fragmentCode == 0) {
            intent = new Intent(getActivity(), TrackingCarActivity.class);
            intent.putExtra("CustomerId",customerDataModel.getCustomerId());
        } else if (fragmentCode == 1) {
            intent = new Intent(getActivity(), ListContractActivity.class);
            intent.putExtra("CustomerId",customerDataModel.getCustomerId());
            intent.putExtra("CompanyName", customerDataModel.getCompanyName());
            intent.putExtra("OpenFrom", 3);
        }
        else if (fragmentCode == 2){
            intent = new Intent(getActivity(), ListDriverInHistoryActivity.class);
            intent.putExtra("CustomerId",customerDataModel.getCustomerId());

        }
        startActivity(intent);
    }
}
