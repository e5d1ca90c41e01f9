/*
 * Empty common supertype that the event classes extend; it adds no members.
 */
package vn.lordevex.manage.data.events;

public abstract class BaseEvent {
}
