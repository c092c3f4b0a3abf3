package app.core;

/** Supplies the SettingFlags flag set. */
public final class SettingProvider {
    public static final ValueProvider supplier = SettingFlags::new;
}
