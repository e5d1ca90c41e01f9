/*
 * Holds one driver's name and total kilometres, filled by Gson from the name and total_km keys.
 */
package vn.lordevex.manage.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverDataReportModel {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Double, so a missing total_km stays null rather than 0.
     */
    @SerializedName("total_km")
    @Expose
    private Double totalKm;

    public String getName() {
        return name;
    }

    public Double getTotalKm() {
        return totalKm;
    }
}
