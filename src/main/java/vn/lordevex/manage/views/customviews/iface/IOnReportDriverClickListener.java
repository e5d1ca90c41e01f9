/*
 * Callback that receives the driver model when an item in a driver report list is clicked.
 */
package vn.lordevex.manage.views.customviews.iface;

import vn.lordevex.manage.models.getlistdriver.DriverModel;

public interface IOnReportDriverClickListener {
    void onReportDriverItemClick(DriverModel info);
}
