/*
 * Turns a Retrofit response listing contracts into a success flag, the contract list and an
 * optional error.
 */
package vn.lordevex.manage.data.events;

import java.util.List;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.checkcontract.ContractDataModel;
import vn.lordevex.manage.models.checkcontract.GetListContractModel;

public class GetListContractSuccessEvent extends BaseEvent {
    boolean status;
    List<ContractDataModel> lstContract;
    ErrorModel errorModel;

    /**
     * The list is taken from the body only when the HTTP code is 200 and the body status is 1. A
     * 200 with another status records the body error if there is one. Any other code leaves status
     * false and both references null.
     */
    public GetListContractSuccessEvent(Response<GetListContractModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    lstContract = response.body().getData();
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
     * Returns null unless the response succeeded, and the list may be empty even then.
     */
    public List<ContractDataModel> getLstContract() {
        return lstContract;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
