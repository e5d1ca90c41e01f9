/*
 * Pairs a district name with its total distance, both read as strings by Gson;
 * HomeCustomerDataModel lists these under total_kim_location.
 */
package vn.lordevex.manage.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalDistanceByAreaModel {
    @SerializedName("district_name")
    @Expose
    private String districtName;
    @SerializedName("total_distance")
    @Expose
    private String totalDistance;

    public String getDistrictName() {
        return districtName;
    }

    public String getTotalDistance() {
        return totalDistance;
    }
}
