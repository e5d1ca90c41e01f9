/*
 * Turns a Retrofit response listing customers into a success flag, the customer list and an
 * optional error.
 */
package vn.lordevex.manage.data.events;

import java.util.List;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.checkcontract.CustomerDataModel;
import vn.lordevex.manage.models.checkcontract.GetListCustomerModel;

public class GetListCustomerSuccessEvent extends BaseEvent {
    boolean status;
    List<CustomerDataModel> lstCustomer;
    ErrorModel errorModel;

    /**
     * Success requires both HTTP 200 and body status 1, and only then is lstCustomer filled. A 204
     * or other code skips every branch, leaving false, null and null.
     */
    public GetListCustomerSuccessEvent(Response<GetListCustomerModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    lstCustomer = response.body().getData();
                } else {
                    status = false;
                    if (response.body().getError() != null){
                        errorModel = response.body().getError();
                    }
                }
            }
        }
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Null on failure, so test getStatus first.
     */
    public List<CustomerDataModel> getLstCustomer() {
        return lstCustomer;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
