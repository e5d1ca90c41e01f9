package vn.lordevex.manage.viewmodels;

import vn.lordevex.manage.MyApplication;
import vn.lordevex.manage.R;
import vn.lordevex.manage.models.getlistdriver.DriverModel;

/**
 * A driver row: name, phone, car and the status label for its status code.
 */
public class DriverViewModel extends BaseViewModel {
    private DriverModel driver;

    public DriverViewModel(DriverModel driver) {
        this.driver = driver;
    }

    public void setUser(DriverModel driver) {
        this.driver = driver;
        notifyChange();
    }

    public String getName() {
        return driver.getName();
    }

    public String getPhone() {
        return driver.getPhone();
    }

    public String getCarInfo() {
        return driver.getCarInfo() + " | " + driver.getLicensePlate();
    }

    /**
     * "1" running, "2" stopped, "3" lost; any other code gives an empty label.
     */
    public String getStatus() {
        switch (driver.getStatusUser()) {
            case "1":
                return MyApplication.getInstance().getString(R.string.status_running);
            case "2":
                return MyApplication.getInstance().getString(R.string.status_stop);
            case "3":
                return MyApplication.getInstance().getString(R.string.status_lost);
        }
        return "";
    }
}
