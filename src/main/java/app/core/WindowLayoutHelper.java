package app.core;

import android.view.WindowManager;

/** Window attribute helpers. */
public final class WindowLayoutHelper {
    /** How the window lays out around the display cutout (layoutInDisplayCutoutMode, API 28). */
    public static void setCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }
}
