/*
 * Gson fills this from a contract object: id, name, start time and end time are kept as the raw
 * strings sent, so any date parsing falls to the caller. Missing keys stay null.
 */
package vn.lordevex.manage.models.checkcontract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContractDataModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
