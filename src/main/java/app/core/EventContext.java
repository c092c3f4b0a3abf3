package app.core;

/** The event being processed by the trigger scripts; state holds its StateObject. */
public final class EventContext {
    public Object state;

    public EventContext(StateObject state) {
        this.state = state;
    }
}
