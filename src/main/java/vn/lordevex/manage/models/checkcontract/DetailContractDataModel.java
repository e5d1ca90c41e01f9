/*
 * Stores one contract's detail record as Gson reads it from JSON. Every value, including car
 * counts, times and kilometres, is kept as the raw String, so callers must parse it. @Expose on
 * each field keeps it in Gson setups that serialize only exposed fields. Getters and setters pass
 * values through unchanged, and a key missing from the JSON leaves its field null.
 */
package vn.lordevex.manage.models.checkcontract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailContractDataModel {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A count such as "12" arrives as text and must be parsed before any arithmetic.
     */
    @SerializedName("total_car")
    @Expose
    private String totalCar;
    @SerializedName("total_car_advertising")
    @Expose
    private String totalCarAdvertising;
    /**
     * No time format is enforced here; the string is stored as received.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("area_code")
    @Expose
    private String areaCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared among the getters but mapped from "total_km_run" exactly like the other fields.
     */
    @SerializedName("total_km_run")
    @Expose
    private String totalKmRun;

    public String getTotalKmRun() {
        return totalKmRun;
    }

    public void setTotalKmRun(String totalKmRun) {
        this.totalKmRun = totalKmRun;
    }

    public String getTotalCar() {
        return totalCar;
    }

    public void setTotalCar(String totalCar) {
        this.totalCar = totalCar;
    }

    public String getTotalCarAdvertising() {
        return totalCarAdvertising;
    }

    public void setTotalCarAdvertising(String totalCarAdvertising) {
        this.totalCarAdvertising = totalCarAdvertising;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
