/*
 * Gson fills one driver entry with id, name, phone, plate, car info, status and distances for
 * yesterday and the 30 days before, all as strings. Setters exist only for user id, name, plate
 * and the two distances, so phone, car info and status can come only from the JSON.
 */
package vn.lordevex.manage.models.getlistdriver;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverModel {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("license_plate")
    @Expose
    private String licensePlate;
    @SerializedName("car_info")
    @Expose
    private String carInfo;
    @SerializedName("status_user")
    @Expose
    private String statusUser;
    /**
     * Distances are kept as the strings sent, so a caller must parse them before doing arithmetic.
     * A missing key gives null, not zero.
     */
    @SerializedName("total_km_yesterday")
    @Expose
    private String totalKmYesterday;
    @SerializedName("total_km_30_day_before")
    @Expose
    private String totalKm30DayBefore;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public String getStatusUser() {
        return statusUser;
    }

    public String getTotalKmYesterday() {
        return totalKmYesterday;
    }

    public void setTotalKmYesterday(String totalKmYesterday) {
        this.totalKmYesterday = totalKmYesterday;
    }

    public String getTotalKm30DayBefore() {
        return totalKm30DayBefore;
    }

    public void setTotalKm30DayBefore(String totalKm30DayBefore) {
        this.totalKm30DayBefore = totalKm30DayBefore;
    }
}
