/*
 * A text span that either shifts the baseline by a fraction of the font ascent (mode 0) or adds to
 * the horizontal skew (any other mode). The same change is applied both when measuring and when
 * drawing, so layout matches what is rendered.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ShiftSkewSpan extends MetricAffectingSpan {
    public final int mode;
    public final float amount;

    public ShiftSkewSpan(float amount, int mode) {
        this.mode = mode;
        this.amount = amount;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                // The ascent is negative, so a positive amount raises the text. Example: ascent
                // -20 and amount 0.5 give ceil(-10) = -10, a shift of 10 pixels up.
                textPaint.baselineShift += (int) ((float) Math.ceil(textPaint.ascent() * this.amount));
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.amount);
                return;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                textPaint.baselineShift += (int) ((float) Math.ceil(textPaint.ascent() * this.amount));
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.amount);
                return;
        }
    }
}
