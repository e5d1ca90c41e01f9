/*
 * Wraps a BaseModel reply whose data key Gson reads into a HomeCustomerDataModel; getData returns
 * null when that key is missing.
 */
package vn.lordevex.manage.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.lordevex.manage.models.base.BaseModel;

public class HomeCustomerModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private HomeCustomerDataModel data;

    public HomeCustomerDataModel getData() {
        return data;
    }
}
