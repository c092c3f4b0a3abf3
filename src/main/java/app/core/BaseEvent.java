package app.core;

/** Base of the recorded events. */
public class BaseEvent {
}
