package app.core;

import android.view.RoundedCorner;
import android.view.WindowInsets;

/** The display's rounded corners from window insets (API 31 and later); null where the display has none. */
public final class InsetsCompat {
    public static RoundedCorner bottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static RoundedCorner bottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }
}
