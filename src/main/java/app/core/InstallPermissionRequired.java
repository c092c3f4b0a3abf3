package app.core;

/** The app may not install packages yet; the unknown-apps setting was opened. */
public final class InstallPermissionRequired extends UpdateResult {
    public static final InstallPermissionRequired instance = new InstallPermissionRequired();
}
