package app.core;

/** The current event handed to a trigger script as its argument. */
public final class EventArg implements ScriptValue {
    public final EventContext event;

    public EventArg(EventContext event) {
        this.event = event;
    }
}
