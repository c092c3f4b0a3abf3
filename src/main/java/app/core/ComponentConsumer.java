package app.core;

/** A component that takes heartbeat information. */
public interface ComponentConsumer {
}
