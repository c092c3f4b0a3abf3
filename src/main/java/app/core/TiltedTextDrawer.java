/*
 * Draws one label per grid cell, cycling through extensions, on a canvas rotated about the draw
 * area's centre, covering the whole rotated area. The text size sets the grid step, offsetState
 * slides each row sideways by a fraction of that step, and progressState lowers the alpha.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

/**
 * Draws the empty state's file extensions as labels in rows tilted by -32 degrees, shifted along
 * the tilt by offsetState and faded by progressState.
 */
public final class TiltedTextDrawer extends AbstractFunction implements Function1 {
    public final Paint paint;
    public final int textColor;
    public final AnimatedValue offsetState;
    public final AnimatedValue progressState;
    public final List extensions;
    public final float[] halfWidths;

    public TiltedTextDrawer(Paint paint, int textColor, AnimatedValue offsetState, AnimatedValue progressState, List extensions, float[] halfWidths) {
        super(1);
        this.paint = paint;
        this.textColor = textColor;
        this.offsetState = offsetState;
        this.progressState = progressState;
        this.extensions = extensions;
        this.halfWidths = halfWidths;
    }

    @Override
    public final Object invoke(Object drawScope) {
        DrawScope scope = (DrawScope) drawScope;
        int count = extensions.size();
        if (count == 0) return UnitValue.INSTANCE;
        long size = scope.getSize();
        // getSize packs the width's float bits in the high 32 bits and the height's in the low 32
        // bits.
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        float step = paint.getTextSize() * 4;
        float shift = offsetState.floatValue() * step;
        paint.setColor(textColor);
        // Alpha runs from 40 at progress 0 down to 16 at progress 1: (int) (40 * 0.4).
        paint.setAlpha((int) (40 * (1 - 0.6F * progressState.floatValue())));
        Canvas canvas = scope.canvas;
        canvas.save();
        canvas.rotate(-32, width / 2, height / 2);
        // Rows and columns span the diagonal, so the rotated grid still reaches every corner of
        // the unrotated bounds.
        float diagonal = (float) Math.hypot(width, height);
        int index = 0;
        for (float y = height / 2 - diagonal / 2, row = 0; y < height / 2 + diagonal / 2; y += step / 2, row++) {
            // For example, with text size 12 the step is 48, rows are 24 apart and odd rows start
            // 24 further right; starting one step left keeps the left edge covered for a shift of
            // up to one step.
            for (float x = width / 2 - diagonal / 2 + (row % 2) * step / 2 + shift - step; x < width / 2 + diagonal / 2; x += step) {
                int i = index++ % count;
                // halfWidths[i] centres label i on x, so halfWidths needs at least as many entries
                // as extensions.
                canvas.drawText((String) extensions.get(i), x - halfWidths[i], y, paint);
            }
        }
        canvas.restore();
        return UnitValue.INSTANCE;
    }
}
