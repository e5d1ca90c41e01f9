/*
 * Gson reads location_lat and location_long into doubles, which stay 0.0 when a key is missing, so
 * an absent point reads as (0, 0).
 */
package vn.lordevex.manage.models.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationModel {
    @SerializedName("location_lat")
    @Expose
    private double locationLat;
    @SerializedName("location_long")
    @Expose
    private double locationLong;

    public double getLocationLat() {
        return locationLat;
    }

    public double getLocationLong() {
        return locationLong;
    }
}
