/*
 * Turns a DetailContractDataModel into display strings for the contract detail layout. Distance
 * gets a km suffix, and the duration is the start and end times joined by " - ".
 */
package vn.lordevex.manage.viewmodels;

import vn.lordevex.manage.models.checkcontract.DetailContractDataModel;

public class DetailContractViewModel extends BaseViewModel {
    private DetailContractDataModel contract;

    /**
     * There is no setter, so showing another contract needs a new view model.
     */
    public DetailContractViewModel(DetailContractDataModel contract) {
        this.contract = contract;
    }

    public String getName() {
        return contract.getName();
    }

    /**
     * For example, a total of "120" shows as "120 km".
     */
    public String getTotalKm() {
        return contract.getTotalKmRun() + " km";
    }

    public String getTotalCar() {
        return contract.getTotalCar();
    }

    public String getTotalCarAdvertised() {
        return contract.getTotalCarAdvertising();
    }

    public String getContractDuration() {
        return contract.getStartTime() + " - " + contract.getEndTime();
    }

    public String getArea() {
        return contract.getAreaCode();
    }
}
