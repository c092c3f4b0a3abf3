package app.core;

/** Holds the process-wide Gservices settings cache. */
public final class SettingsStore {
    public static final SettingsCache cache = new SettingsCache();
}
