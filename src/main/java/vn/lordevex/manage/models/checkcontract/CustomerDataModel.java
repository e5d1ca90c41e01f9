/*
 * Gson fills this with a customer's id and company name from the customer_id and company_name
 * keys. Both are strings and stay null if absent.
 */
package vn.lordevex.manage.models.checkcontract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDataModel {
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("company_name")
    @Expose
    private String companyName;

    public String getCustomerId() {
        return customerId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
