package app.core;

import android.view.WindowInsets;

/** Reads the insets of a snapshot from the platform's insets; gesture and tappable insets default to the system window insets. */
public class WindowInsetsBase {
    public final InsetsSnapshot owner;
    public final WindowInsets platformInsets;
    /** The per-type insets that override the platform's, or null. */
    public Insets2[] overriddenInsets;

    public WindowInsetsBase(InsetsSnapshot owner, WindowInsets platformInsets) {
        this.owner = owner;
        this.platformInsets = platformInsets;
    }

    public Insets2 mandatorySystemGestureInsets() {
        return Insets2.wrap(platformInsets.getSystemWindowInsets());
    }

    public Insets2 systemGestureInsets() {
        return Insets2.wrap(platformInsets.getSystemWindowInsets());
    }

    public Insets2 tappableElementInsets() {
        return Insets2.wrap(platformInsets.getSystemWindowInsets());
    }

    public void setStableInsets(Insets2 stableInsets) {
    }

    public void setInsets(Insets2[] insets) {
        this.overriddenInsets = insets;
    }
}
