/*
 * Holds one history record as Gson reads it: a name, a total distance and a list of LocationModel
 * points. Every field maps from a fixed JSON key, and plain getters and setters expose them. Any
 * key missing from the response leaves its field null.
 */
package vn.lordevex.manage.models.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryDataModel {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The key string must match the JSON exactly; the field name can change without affecting the
     * mapping. Being a boxed Double, it is null when absent.
     */
    @SerializedName("total_distace")
    @Expose
    private Double totalDistace;
    /**
     * Starts null and stays null if the key is missing, so callers check it before walking the
     * locations.
     */
    @SerializedName("list_location")
    @Expose
    private List<LocationModel> listLocation = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getTotalDistace() {
        return totalDistace;
    }

    public void setTotalDistace(Double totalDistace) {
        this.totalDistace = totalDistace;
    }

    public List<LocationModel> getListLocation() {
        return listLocation;
    }

    public void setListLocation(List<LocationModel> listLocation) {
        this.listLocation = listLocation;
    }
}
