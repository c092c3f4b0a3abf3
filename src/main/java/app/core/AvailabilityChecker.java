package app.core;

/** Play-services availability; on this host Play services are not installed. */
public final class AvailabilityChecker {
    public static final AvailabilityChecker instance = new AvailabilityChecker();
}
