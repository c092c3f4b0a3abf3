package app.core;

/** The app theme: follow the system, always light or always dark. Stored by name in appearance/theme. */
public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;

    public static final EnumEntries all = new EnumEntries(values());
}
