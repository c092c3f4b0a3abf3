package app.core;

import android.view.WindowInsets;

/** A window's insets, read through its implementation impl. */
public final class InsetsSnapshot {
    public final WindowInsetsBase impl;

    public InsetsSnapshot(WindowInsets insets) {
        this.impl = new WindowInsetsBase(this, insets);
    }

    /** The snapshot of the platform insets (view: unused). */
    public static InsetsSnapshot create(Object view, WindowInsets insets) {
        return new InsetsSnapshot(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.platformInsets;
    }
}
