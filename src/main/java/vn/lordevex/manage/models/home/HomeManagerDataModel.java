/*
 * Holds four totals (customers, contracts, drivers and kilometres run), each kept as the string
 * Gson reads from its key; HomeManagerViewModel shows them.
 */
package vn.lordevex.manage.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeManagerDataModel {
    @SerializedName("total_customer")
    @Expose
    private String totalCustomer;
    @SerializedName("total_contract")
    @Expose
    private String totalContract;
    @SerializedName("total_driver")
    @Expose
    private String totalDriver;
    /**
     * Kept as text, so any number formatting comes from the server; a missing key leaves null.
     */
    @SerializedName("total_km_run")
    @Expose
    private String totalKmRun;

    public String getTotalCustomer() {
        return totalCustomer;
    }

    public String getTotalContract() {
        return totalContract;
    }

    public String getTotalDriver() {
        return totalDriver;
    }

    public String getTotalKmRun() {
        return totalKmRun;
    }
}
