/*
 * Callback that receives the customer data model of a clicked list item.
 */
package vn.lordevex.manage.views.customviews.iface;

import vn.lordevex.manage.models.checkcontract.CustomerDataModel;

public interface IOnClientClickListener {
    void onItemClick(CustomerDataModel info);
}
