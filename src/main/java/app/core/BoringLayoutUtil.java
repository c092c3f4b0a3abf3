/*
 * Wraps the platform's single-line "boring" text layout calls behind static methods. Each method
 * forwards its arguments unchanged, either to BoringLayoutFactory or straight to the BoringLayout
 * instance, and returns that result.
 */
package app.core;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutUtil {
    /**
     * Passes every argument, in the same order, to BoringLayoutFactory.create and returns whatever
     * layout it builds.
     */
    public static final BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        return BoringLayoutFactory.create(charSequence, textPaint, i, alignment, f, f2, metrics, z, z2, truncateAt, i2);
    }

    public static final BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayoutFactory.measure(charSequence, textPaint, textDirectionHeuristic);
    }

    /**
     * Reads the flag directly from the given layout, so a null layout throws NullPointerException.
     */
    public static final boolean isFallbackLineSpacingEnabled(BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }
}
