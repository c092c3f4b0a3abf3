package app.core;

/** The appearance settings as states: theme mode and night background, restored at app start. */
public final class ThemePrefs {
    public static final MutableState themeMode = StateFactory.mutableStateOf(ThemeMode.SYSTEM, Alignments.structuralPolicy);
    public static final MutableState nightBackground = StateFactory.mutableStateOf(NightBackground.GRAY, Alignments.structuralPolicy);
    /** The same states under the names ThemeKt reads. */
    public static final MutableState a = nightBackground, b = themeMode;

    /** Whether the dark palette applies, given whether the system is in dark mode. */
    public static boolean a(boolean systemDark) {
        ThemeMode mode = (ThemeMode) themeMode.getValue();
        return mode == ThemeMode.SYSTEM ? systemDark : mode == ThemeMode.DARK;
    }
    public static boolean isDark(boolean systemDark) { return a(systemDark); }
}
