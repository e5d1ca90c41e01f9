/*
 * Wraps the driver tracking reply: a BaseModel whose data key Gson reads into a list of
 * DriverLocationModel.
 */
package vn.lordevex.manage.models.trackdriverlocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.lordevex.manage.models.base.BaseModel;

public class TrackDriverLocationModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private List<DriverLocationModel> data;

    public List<DriverLocationModel> getData() {
        return data;
    }
}
