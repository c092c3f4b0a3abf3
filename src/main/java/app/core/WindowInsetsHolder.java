package app.core;

import android.view.WindowInsets;

/** The window inset kinds, as WindowInsets.Type masks. */
public final class WindowInsetsHolder {
    public static final WindowInsetsHolder INSTANCE = new WindowInsetsHolder();
    public final int navigationBars = WindowInsets.Type.navigationBars();
    public final int displayCutout = WindowInsets.Type.displayCutout();
    public final int systemBars = WindowInsets.Type.systemBars();
    /** The status bars (top) and the navigation bars (bottom). */
    public final int topInsets = WindowInsets.Type.statusBars(), bottomInsets = navigationBars;
}
