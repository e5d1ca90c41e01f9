package vn.lordevex.manage.viewmodels;

import vn.lordevex.manage.models.checkcontract.ContractDataModel;

/**
 * Exposes a contract's name and its period to a list row, with start and end joined by " - ".
 */
public class ListContractViewModel extends BaseViewModel {
    private ContractDataModel contract;

    public ListContractViewModel(ContractDataModel contract) {
        this.contract = contract;
    }

    public void setContractDataModel(ContractDataModel contract) {
        this.contract = contract;
        // notifyChange refreshes every bound field at once, so the same view model can show
        // another contract without being rebound.
        notifyChange();
    }

    public String getName() {
        return contract.getName();
    }

    public String getDuration() {
        return contract.getStartTime() + " - " + contract.getEndTime();
    }
}
