package vn.lordevex.manage.utils;

import android.widget.Toast;

import vn.lordevex.manage.MyApplication;

/**
 * Shows toasts through the application context, so callers need no Context; the two methods differ
 * only in duration.
 */
public class ToastUtil {
    public static void showLong(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void showSort(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
