/*
 * Sets one Typeface on the paint for a span of text.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Applies an embedded slide Typeface to a text run. */
public final class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(int kind, Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    /**
     * Setting it during measurement too keeps line widths and breaks matching the glyphs that are
     * drawn.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
