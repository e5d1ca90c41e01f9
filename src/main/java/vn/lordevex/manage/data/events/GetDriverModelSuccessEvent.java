/*
 * Holds one DriverModel reference from construction. getDriver returns that same reference, not a
 * copy.
 */
package vn.lordevex.manage.data.events;

import vn.lordevex.manage.models.getlistdriver.DriverModel;

public class GetDriverModelSuccessEvent extends BaseEvent {
    DriverModel driverModel;

    public GetDriverModelSuccessEvent(DriverModel driverModel){
        this.driverModel = driverModel;
    }

    public DriverModel getDriver() {
        return driverModel;
    }
}
