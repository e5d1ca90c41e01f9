/*
 * Subclasses implement initUI and initEvent, which the screens shown call after setting their
 * layout, and reach the default EventBus through the event field. One loading dialog per activity
 * is built on first use and reused. setupUI walks a view tree so that touches outside text fields
 * hide the keyboard.
 */
package vn.lordevex.manage.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Parent of every screen: the event bus, the loading indicator and the navigation helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The process-wide default bus, so an event posted anywhere reaches every screen registered at
     * that moment.
     */
    protected EventBus event = EventBus.getDefault();
    private Dialog loadingDialog;

    abstract void initUI();

    abstract void initEvent();

    public void showLoading() {
        // Built on first use and reused; it cannot be cancelled, so only hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // Repeated calls while it is showing do nothing, so one hideLoading closes it however many
        // showLoading calls came first.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Touching any view outside a text field hides the keyboard.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch unconsumed, so the view still gets its
                    // clicks and scrolls.
                    return false;
                }
            });
        }
        // Recurses into every child, so each non-EditText view in the tree gets the listener; only
        // views present at the time of the call are covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void displayInFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens the screen and closes this one.
     */
    public void replaceScreenActivity(Class<? extends Activity> screen) {
        startActivity(new Intent(this, screen));
        // Finishing this screen means back does not return to it.
        finish();
    }

    /**
     * Opens the screen on top of this one.
     */
    public void pushScreenActivity(Class<? extends Activity> screen) {
        startActivity(new Intent(this, screen));
    }
}
