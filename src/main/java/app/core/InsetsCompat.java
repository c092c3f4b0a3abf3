/*
 * Static wrappers over WindowInsets.Builder and WindowInsets.getRoundedCorner, used to build or
 * copy window insets and to read the display's bottom corners.
 */
package app.core;

import android.view.RoundedCorner;
import android.view.WindowInsets;

/** Window insets calls: builders, and the display's rounded corners (API 31 and later; null where the display has none). */
public final class InsetsCompat {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The copying builder starts from all values of the given insets, so later setters replace
     * only the kinds they name.
     */
    public static WindowInsets.Builder createBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    /**
     * These setters change the builder in place; the caller still has to call build on it.
     */
    public static void setSystemWindowInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, android.graphics.Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static RoundedCorner bottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static RoundedCorner bottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }
}
