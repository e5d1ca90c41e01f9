/*
 * Shows the manager's home summary: it requests summary data on creation, binds the
 * HomeManagerSuccessEvent result into the layout through a view model, and forwards its two button
 * clicks to the host activity. The host must implement OnHomeManagerFragmentInteractionListener,
 * which onAttach checks and onDetach drops. Event handlers are registered only between onStart and
 * onStop, so a response that arrives outside that window does not reach this fragment.
 */
package vn.lordevex.manage.views.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.HomeManagerSuccessEvent;
import vn.lordevex.manage.databinding.FragmentHomeManagerBinding;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.viewmodels.HomeManagerViewModel;

public class HomeManagerFragment extends BaseFragment {
    FragmentHomeManagerBinding mBinding;
    OnHomeManagerFragmentInteractionListener mListener;

    /**
     * Host-side actions that the two detail buttons delegate to.
     */
    public interface OnHomeManagerFragmentInteractionListener {
        void viewDetailCustomer();

        void viewTrackingDriver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here on attach instead of on the first button click.
        if (context instanceof OnHomeManagerFragmentInteractionListener) {
            mListener = (OnHomeManagerFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_manager, container, false);
        initUI();
        initEvent();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
    }

    @Override
    void initUI() {
        // Get data
        showLoading();
        // The result comes back as HomeManagerSuccessEvent or ErrorEvent, handled below once
        // onStart has registered the fragment.
        DataManager.requestInfoHomeScreenManager();
    }

    @Override
    void initEvent() {
        mBinding.btnDetailCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.viewDetailCustomer();
            }
        });
        mBinding.btnDetailDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.viewTrackingDriver();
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

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity it has left.
        mListener = null;
    }

    @Subscribe
    public void onGetInfoSuccess(HomeManagerSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            // Each successful response gets a fresh view model, and the binding updates the layout
            // from it.
            mBinding.setInfo(new HomeManagerViewModel(successEvent.getHomeManagerDataModel()));
        } else {
            // On a failed status the previously bound values stay on screen and the server message
            // is shown.
            DialogUtil.showAlertDialog(getContext(), null,
                    successEvent.getError().getMessage());
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        hideLoading();
        DialogUtil.showAlertDialog(getContext(), null, errorEvent.getMessage());
    }
}
