package app.core;

/** The downloaded update was handed to the package installer. */
public final class InstallLaunched extends UpdateResult {
    public static final InstallLaunched instance = new InstallLaunched();
}
