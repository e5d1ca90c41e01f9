package vn.lordevex.manage.data.remote;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import vn.lordevex.manage.MyApplication;
import vn.lordevex.manage.data.events.BaseEvent;
import vn.lordevex.manage.data.events.ErrorEvent;

/**
 * Shared parts of the API classes: the application that holds the Retrofit service, and the bus
 * that every result is posted on.
 */
public class BaseAPI {
    protected MyApplication app = MyApplication.getInstance();
    protected EventBus event = EventBus.getDefault();

    /**
     * Posts the success event for an HTTP 200 reply, and an ErrorEvent with the HTTP code and
     * message for any other.
     */
    protected void handleResponse(Response<?> response, BaseEvent successEvent) {
        if (response.code() == 200) {
            event.post(successEvent);
        } else {
            event.post(new ErrorEvent(response.code() + " " + response.message()));
        }
    }
}
