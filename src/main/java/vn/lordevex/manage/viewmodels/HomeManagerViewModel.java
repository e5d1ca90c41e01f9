package vn.lordevex.manage.viewmodels;

import vn.lordevex.manage.models.home.HomeManagerDataModel;

/**
 * Exposes HomeManagerDataModel totals to a layout; the counts pass through unchanged.
 */
public class HomeManagerViewModel extends BaseViewModel {
    private HomeManagerDataModel data;

    public HomeManagerViewModel(HomeManagerDataModel data) {
        this.data = data;
    }

    public String getTotalCustomer() {
        return data.getTotalCustomer();
    }

    public String getTotalContract() {
        return data.getTotalContract();
    }

    public String getTotalDriver() {
        return data.getTotalDriver();
    }

    /**
     * Adds a unit, so "350" shows as "350 km".
     */
    public String getTotalKm() {
        return data.getTotalKmRun() + " km";
    }
}
