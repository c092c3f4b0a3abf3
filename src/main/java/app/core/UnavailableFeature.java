package app.core;

/**
 * Availability check whose isAvailable returns false on every call.
 */
public final class UnavailableFeature implements AvailabilityCheck {
    @Override // app.core.AvailabilityCheck
    public final boolean isAvailable() {
        return false;
    }
}
