package app.core;

/** Tells whether a feature is available. */
public interface AvailabilityCheck {
    boolean isAvailable();
}
