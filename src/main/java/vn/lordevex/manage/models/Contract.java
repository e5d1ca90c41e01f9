/*
 * Holds a contract's id, period and description, with Gson mapping the matching JSON keys onto
 * public fields that the constructor fills and the getters return.
 */
package vn.lordevex.manage.models;

import com.google.gson.annotations.SerializedName;

public class Contract {

    @SerializedName("id")
    public int id;

    @SerializedName("period")
    public String period;

    @SerializedName("description")
    public String description;

    public Contract(int id, String period, String description) {
        this.id = id;
        this.period = period;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getPeriod() {
        return period;
    }

    public String getDescription() {
        return description;
    }
}
