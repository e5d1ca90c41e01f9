/*
 * Carries no data; a receiver can react only to its type.
 */
package vn.lordevex.manage.data.events;

public class LogoutSuccessEvent extends BaseEvent {
    public LogoutSuccessEvent(){
    }
}
