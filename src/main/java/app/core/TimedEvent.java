/*
 * Adds a mutable long timestamp to BaseEvent.
 */
package app.core;

public final class TimedEvent extends BaseEvent {
    public long timestamp;
}
