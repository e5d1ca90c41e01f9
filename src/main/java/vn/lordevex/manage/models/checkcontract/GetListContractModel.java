/*
 * Response wrapper whose "data" key holds a list of ContractDataModel entries beside the BaseModel
 * fields. The list starts null and stays null when the key is absent, so check it before
 * iterating.
 */
package vn.lordevex.manage.models.checkcontract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.lordevex.manage.models.base.BaseModel;

public class GetListContractModel extends BaseModel {
    @SerializedName("data")
    @Expose
    private List<ContractDataModel> data = null;

    public List<ContractDataModel> getData() {
        return data;
    }

    public void setData(List<ContractDataModel> data) {
        this.data = data;
    }
}
