/*
 * Formats a date with the given pattern; Locale.US keeps digits and month names independent of the
 * device locale.
 */
package vn.lordevex.manage.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatStringDateWithFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }
}
