/*
 * Pairs a driver id with a date string. Both are stored as given and read back unchanged.
 */
package vn.lordevex.manage.data.events;

public class GetDriverIdSuccessEvent extends BaseEvent{
    String driverId;
    String date;

    public GetDriverIdSuccessEvent(String driverId, String date){
        this.driverId = driverId;
        this.date = date;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDate(){
        return date;
    }
}
