package vn.lordevex.manage.viewmodels;

import vn.lordevex.manage.models.getlistdriver.DriverModel;

/**
 * What a driver's marker window shows: plate, name, km yesterday and km in the last 30 days.
 */
public class DriverMarkerViewModel extends BaseViewModel {
    private DriverModel driver;

    public DriverMarkerViewModel(DriverModel driver) {
        this.driver = driver;
    }

    public String getLicensePlate() {
        return driver.getLicensePlate();
    }

    public String getName() {
        return driver.getName();
    }

    public String getLastKm() {
        return driver.getTotalKmYesterday() + " km";
    }

    public String getLast30() {
        return driver.getTotalKm30DayBefore() + " km";
    }
}
