/*
 * Holds the data object of HomeCustomerModel's reply as Gson reads it. Kilometres run and the
 * driver count are kept as strings, alongside a list of per-district distances and a list of
 * drivers with their kilometres.
 */
package vn.lordevex.manage.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCustomerDataModel {
    @SerializedName("total_km_run")
    @Expose
    private String totalKmRun;
    @SerializedName("total_user_drive")
    @Expose
    private String totalUserDrive;
    /**
     * Filled from the total_kim_location key; each entry pairs a district name with its distance.
     */
    @SerializedName("total_kim_location")
    @Expose
    private List<TotalDistanceByAreaModel> totalKimLocation;
    @SerializedName("user_run_most")
    @Expose
    private List<DriverDataReportModel> userRunMost;

    public String getTotalKmRun() {
        return totalKmRun;
    }

    public String getTotalUserDrive() {
        return totalUserDrive;
    }

    public List<TotalDistanceByAreaModel> getTotalKimLocation() {
        return totalKimLocation;
    }

    public List<DriverDataReportModel> getUserRunMost() {
        return userRunMost;
    }
}
