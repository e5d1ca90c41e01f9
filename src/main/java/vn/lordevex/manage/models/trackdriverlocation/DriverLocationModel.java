/*
 * Holds one tracked driver as Gson reads it. Id, name, plate, the status code and the kilometre
 * totals for yesterday and the last 30 days are all strings, and the position comes as a nested
 * LocationModel. TrackDriverLocationModel returns a list of these.
 */
package vn.lordevex.manage.models.trackdriverlocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.lordevex.manage.models.history.LocationModel;

public class DriverLocationModel {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("license_plate")
    @Expose
    private String licensePlate;
    /**
     * The raw status code as sent; no mapping to a label happens here.
     */
    @SerializedName("user_status")
    @Expose
    private String userStatus;
    @SerializedName("total_km_yesterday")
    @Expose
    private String totalKmYesterday;
    @SerializedName("total_km_30_days")
    @Expose
    private String totalKm30Days;
    /**
     * A nested JSON object read into LocationModel; null when the key is missing.
     */
    @SerializedName("location")
    @Expose
    private LocationModel location;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getTotalKmYesterday() {
        return totalKmYesterday;
    }

    public String getTotalKm30Days() {
        return totalKm30Days;
    }

    public LocationModel getLocation() {
        return location;
    }
}
