/*
 * Callback that receives the driver model of a clicked list item.
 */
package vn.lordevex.manage.views.customviews.iface;

import vn.lordevex.manage.models.getlistdriver.DriverModel;

public interface IOnDriverClickListener {
    void onItemClick(DriverModel info);
}
