package app.core;

/** The owner of a ListenerRegistry. */
public interface ListenerHost {
}
