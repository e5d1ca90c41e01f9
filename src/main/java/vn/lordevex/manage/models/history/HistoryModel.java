/*
 * Wraps one HistoryDataModel under the JSON "data" key beside the BaseModel fields; data stays
 * null when the response lacks that key.
 */
package vn.lordevex.manage.models.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.lordevex.manage.models.base.BaseModel;

public class HistoryModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private HistoryDataModel data;

    public HistoryDataModel getData() {
        return data;
    }

    public void setData(HistoryDataModel data) {
        this.data = data;
    }
}
