/*
 * Turns a Retrofit response for the manager home screen into a success flag, its data and an
 * optional error.
 */
package vn.lordevex.manage.data.events;

import retrofit2.Response;

import vn.lordevex.manage.models.base.ErrorModel;
import vn.lordevex.manage.models.home.HomeManagerDataModel;
import vn.lordevex.manage.models.home.HomeManagerModel;

public class HomeManagerSuccessEvent extends BaseEvent {
    boolean status;
    HomeManagerDataModel homeManagerDataModel;
    ErrorModel errorModel;

    /**
     * The same branch order as the customer home event: a 204 or non-200 code keeps false and
     * nulls. A 200 with status 1 stores the data. A 200 with another status stores the body error
     * if it exists.
     */
    public HomeManagerSuccessEvent(Response<HomeManagerModel> response){
        if (response.code() != 204){
            if (response.code() == 200){
                if (response.body().getStatus() == 1){
                    status = true;
                    homeManagerDataModel = response.body().getData();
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
     * Null unless getStatus is true.
     */
    public HomeManagerDataModel getHomeManagerDataModel() {
        return homeManagerDataModel;
    }

    public ErrorModel getError() {
        return errorModel;
    }
}
