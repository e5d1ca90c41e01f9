/*
 * Reply for the driver list: status and error come from BaseModel, and data holds the drivers.
 * data stays null when the reply has no data key.
 */
package vn.lordevex.manage.models.getlistdriver;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.lordevex.manage.models.base.BaseModel;

public class GetListDriverModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private List<DriverModel> data;

    public List<DriverModel> getData() {
        return data;
    }
}
