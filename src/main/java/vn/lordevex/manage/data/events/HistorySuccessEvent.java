/*
 * Turns a Retrofit history response into a success flag, the history data and an optional error.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.history.HistoryDataModel;
import vn.lordevex.manage.models.history.HistoryModel;

public class HistorySuccessEvent extends BaseEvent {
    boolean status;
    HistoryDataModel historyDataModel;
    ErrorModel errorModel;

    /**
     * historyDataModel is filled only for HTTP 200 with body status 1. A 200 with any other status
     * leaves it null and copies a non-null error. Codes other than 200, including 204, change
     * nothing.
     */
    public HistorySuccessEvent(Response<HistoryModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    historyDataModel = response.body().getData();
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
     * Null unless the response succeeded.
     */
    public HistoryDataModel getHistoryDataModel() {
        return historyDataModel;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
