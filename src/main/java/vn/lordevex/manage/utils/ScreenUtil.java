/*
 * Reads display metrics: the screen width in pixels, and dp scaled by density and rounded, so 16
 * dp at density 2.625 gives 42 px.
 */
package vn.lordevex.manage.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int convertDpToPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
