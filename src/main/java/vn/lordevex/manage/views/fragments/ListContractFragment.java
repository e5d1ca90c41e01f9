/*
 * Shows the signed-in user's contracts in a vertical list with dividers and opens a contract's
 * detail screen when one is tapped. Building the view sets up the list and, when the session holds
 * a user id, shows loading and asks DataManager for the contracts. The reply comes back as a bus
 * event, received only between onStart and onStop. That event either fills the adapter or shows
 * its error message, except that error code 710 wipes stored preferences and the token and opens
 * the login screen.
 */
package vn.lordevex.manage.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetListContractSuccessEvent;
import vn.lordevex.manage.models.checkcontract.ContractDataModel;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.views.activities.ContractDetailActivity;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.adapters.ContractAdapter;
import vn.lordevex.manage.views.customviews.iface.IOnContractClickListener;

public class ListContractFragment extends BaseFragment implements IOnContractClickListener{
    private View mRootView;
    private ContractAdapter mAdapter;
    private RecyclerView rvContract;
    private List<ContractDataModel> mContracList;
    UserModel userModel;

    public ListContractFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initUI reads its views from mRootView, so the root must be inflated before initUI runs.
        mRootView = inflater.inflate(R.layout.fragment_list_contract, container, false);
        initUI();
        initEvent();
        return mRootView;
    }

    @Override
    void initUI() {
        rvContract = mRootView.findViewById(R.id.rv_contract);
        // The fragment itself is the adapter's click listener, which routes taps to onItemClick.
        mAdapter   = new ContractAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvContract.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvContract.getContext(), DividerItemDecoration.VERTICAL);
        rvContract.addItemDecoration(dividerItemDecoration);

        // SET ADAPTER
        rvContract.setAdapter(mAdapter);

        // With no user id, no request is made and no loading is shown, so the list stays empty.
        String userId = UserDataModel.getUserDataModel().getId();
        if (userId != null) {
            showLoading();
            DataManager.requestListContract(userId);
        }
    }

    @Override
    void initEvent() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means replies that arrive while the
        // fragment is stopped are not delivered to it.
        event.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Subscribe
    public void onGetListContractSuccess(GetListContractSuccessEvent successEvent) {
        hideLoading();
        // A false status carries an error whose code decides between sending the user back to
        // login and showing the error's message.
        if (successEvent.getStatus()){
            mAdapter.setContractList(successEvent.getLstContract());
        } else {
            if (successEvent.getError().getCode().equalsIgnoreCase("710")){
                PreferenceUtils.clearAllPreferences(getContext());
                // The token is reset to an empty string along with the preferences before the
                // login screen opens.
                DataManager.setmToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                DialogUtil.showAlertDialog(getContext(), null, successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent){
        hideLoading();
        // Loading is hidden before the alert so a failed request doesn't leave the spinner
        // showing.
        DialogUtil.showAlertDialog(getContext(), null, errorEvent.getMessage());
    }

    @Override
    public void onItemClick(ContractDataModel contract) {
        Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
        // The detail screen receives the contract's id and name under the keys contract_id and
        // company_name.
        intent.putExtra("contract_id",contract.getId());
        intent.putExtra("company_name", contract.getName());
        startActivity(intent);
    }
}
