/*
 * Converts the Retrofit reply to a driver-location request into an event with a success flag, the
 * list of driver locations and any server error. Only a 200 reply fills any field.
 */
package vn.lordevex.manage.data.events;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.trackdriverlocation.DriverLocationModel;
import vn.lordevex.manage.models.trackdriverlocation.TrackDriverLocationModel;

public class TrackLocationDriverSuccessEvent extends BaseEvent {
    boolean status;
    List<DriverLocationModel> lstDriverLocation;
    ErrorModel errorModel;

    public TrackLocationDriverSuccessEvent(Response<TrackDriverLocationModel> response) {
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            // Http 204
        } else if (response.code() == HttpURLConnection.HTTP_OK) {
            // Http 200
            if (response.body().getStatus() == 1) {
                this.status = true;
                // The list is stored as the body returns it, so status true does not guarantee the
                // list is non-null or non-empty.
                this.lstDriverLocation = response.body().getData();
            } else {
                this.status = false;
                if (response.body().getError() != null) {
                    errorModel = response.body().getError();
                }
            }
        }
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Null whenever getStatus() is false, since the list is assigned only on the success branch.
     */
    public List<DriverLocationModel> getLstDriverLocation() {
        return lstDriverLocation;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
