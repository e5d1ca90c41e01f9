/*
 * Callback interface through which a date picker reports the date that was selected.
 */
package vn.lordevex.manage.views.customviews.iface;

import java.util.Date;

public interface IDatePicker {
    void onDateChange(Date selectedDate);
}
