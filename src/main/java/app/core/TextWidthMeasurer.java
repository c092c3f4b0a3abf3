/*
 * Computes a single-line text width once and caches it. Boring-layout metrics are tried first,
 * then the general desired width, and half a pixel is added when kerning or letter spacing
 * applies. Both the metrics and the width are kept in fields, so later changes to the paint are
 * not reflected.
 */
package app.core;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/**
 * Measures the single-line width of a text with a paint and text direction,
 * caching the boring-layout metrics and the resulting width.
 */
public final class TextWidthMeasurer {
    public final TextPaint paint;
    public final CharSequence text;
    public final int textDirection;
    /**
     * NaN marks the width as not yet computed, since any real width, including 0, is a valid
     * cached value.
     */
    public float cachedWidth = Float.NaN;
    public float reservedWidth = Float.NaN;
    /**
     * A separate flag is needed because metrics may be null for text that is not boring, and null
     * alone could not tell a computed result from a pending one.
     */
    public boolean metricsComputed;
    public BoringLayout.Metrics metrics;

    public TextWidthMeasurer(CharSequence text, TextPaint paint, int textDirection) {
        this.text = text;
        this.paint = paint;
        this.textDirection = textDirection;
    }

    /** Returns the measured width in pixels, adding half a pixel when letter spacing is in effect. */
    public final float getWidth() {
        if (!Float.isNaN(cachedWidth)) return cachedWidth;
        BoringLayout.Metrics m = getMetrics();
        float width = m != null ? m.width : -1f;
        CharSequence t = this.text;
        if (width < 0f) {
            // Non-boring text falls back to the desired width rounded up, so 41.2 px gives 42.
            width = (float) Math.ceil(Layout.getDesiredWidth(t, 0, t.length(), paint));
        }
        if (width != 0f && needsExtraPixel(t)) {
            width += 0.5f;
        }
        cachedWidth = width;
        return width;
    }

    public final BoringLayout.Metrics getMetrics() {
        if (metricsComputed) return metrics;
        TextDirectionHeuristic dir = TextDirections.heuristicFor(textDirection);
        if (Build.VERSION.SDK_INT >= 33) {
            metrics = BoringLayoutUtil.measureBoring(text, paint, dir);
        } else {
            metrics = LegacyBoringLayoutUtil.measureBoring(text, paint, dir);
        }
        metricsComputed = true;
        return metrics;
    }

    private boolean needsExtraPixel(CharSequence t) {
        if (t instanceof Spanned) {
            Spanned s = (Spanned) t;
            // nextSpanTransition returns the end when no span of that type starts or ends after
            // -1, so any other result means such a span is present.
            if (s.nextSpanTransition(-1, s.length(), KerningSpan.class) != s.length()) return true;
            if (s.nextSpanTransition(-1, s.length(), LetterSpacingSpan.class) != s.length()) return true;
        }
        return paint.getLetterSpacing() != 0f;
    }
}
