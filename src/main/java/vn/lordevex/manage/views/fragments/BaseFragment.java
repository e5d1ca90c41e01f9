/*
 * Base for the app's fragments: it declares the initUI and initEvent pair that subclasses
 * implement, passes loading, keyboard and navigation calls to the host activity, and exposes the
 * default EventBus.
 */
package vn.lordevex.manage.views.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import vn.lordevex.manage.views.activities.BaseActivity;

/**
 * Parent of every fragment; the loading indicator and navigation go through the host BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected EventBus event = EventBus.getDefault();

    abstract void initUI();

    abstract void initEvent();

    private BaseActivity getBaseActivity() {
        // The cast throws unless the host extends BaseActivity, and getActivity() returns null
        // while the fragment is detached, so the methods below then throw NullPointerException.
        return (BaseActivity) getActivity();
    }

    public void showLoading() {
        getBaseActivity().showLoading();
    }

    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    public void hideKeyboard() {
        getBaseActivity().hideKeyboard();
    }

    public void pushScreenActivity(Class<? extends Activity> screen) {
        getBaseActivity().pushScreenActivity(screen);
    }
}
