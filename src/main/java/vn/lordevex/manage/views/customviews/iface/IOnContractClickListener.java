/*
 * Callback that receives the contract data model of a clicked list item.
 */
package vn.lordevex.manage.views.customviews.iface;

import vn.lordevex.manage.models.checkcontract.ContractDataModel;

public interface IOnContractClickListener {
    void onItemClick(ContractDataModel info);
}
