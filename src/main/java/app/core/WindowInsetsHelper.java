package app.core;

/** Window insets in composition. */
public final class WindowInsetsHelper {
    public static WindowInsetsHolder current(Composer composer) {
        return WindowInsetsHolder.INSTANCE;
    }
}
