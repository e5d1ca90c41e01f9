package vn.lordevex.manage.data.events;

/**
 * A call that got no usable reply: a transport failure or a reply other than HTTP 200.
 */
public class ErrorEvent extends BaseEvent {
    private String message;

    public ErrorEvent(Throwable throwable) {
        this.message = throwable.getMessage();
    }

    public ErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
