package app.core;

/** Window insets in composition. */
public final class WindowInsetsHelper {
    /** A helper of one kind (ReaderUtils.INT_UNINITIALIZED is kind 3). */
    public final int kind;

    public WindowInsetsHelper(int kind) {
        this.kind = kind;
    }

    public static WindowInsetsHolder current(Composer composer) {
        return WindowInsetsHolder.INSTANCE;
    }
    public static WindowInsetsHolder currentInsets(Composer composer) { return current(composer); }
}
