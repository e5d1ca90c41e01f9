/*
 * Turns a Retrofit response for one contract's details into a success flag, the contract data and
 * an optional error. A receiver should check getStatus before reading the data, because on failure
 * only the error may be set.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.checkcontract.DetailContractDataModel;
import vn.lordevex.manage.models.checkcontract.DetailContractModel;

public class DetailContractSuccessEvent extends BaseEvent {
    boolean status;
    DetailContractDataModel detailContractModel;
    ErrorModel errorModel;

    /**
     * The three cases are 200 with status 1 (data set), 200 with another status (error set if
     * present), and any other code (all defaults: false, null, null).
     */
    public DetailContractSuccessEvent(Response<DetailContractModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    // Set only on success; it stays null on every other path.
                    detailContractModel = response.body().getData();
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

    public DetailContractDataModel getDetailContractModel() {
        return detailContractModel;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
