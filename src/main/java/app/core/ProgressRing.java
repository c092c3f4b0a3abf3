/*
 * Indeterminate circular progress indicator, built as a draw modifier on a layout node. show emits
 * that node with a ProgressRing in its modifier. On every draw call, draw paints the full track
 * circle, then a quarter arc whose angle follows the uptime clock, then the content. It then asks
 * the owner for another frame, and that request is what keeps the arc turning.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

/** The indeterminate circular progress indicator: a track circle and a turning arc, stroke width in dp. */
public final class ProgressRing extends BaseModifier implements DrawModifierNode {
    final long color, trackColor;
    final float strokeWidth;
    final int strokeCap;

    ProgressRing(long color, float strokeWidth, long trackColor, int strokeCap) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.trackColor = trackColor;
        this.strokeCap = strokeCap;
    }

    /** strokeCap: 0 butt, 1 round, 2 square. */
    public static void show(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer, int changed) {
        composer.startReusableNode();
        // A node is created only while inserting; on recomposition the existing node is reused and
        // only its modifier is set again.
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(modifier.then(new ProgressRing(color, strokeWidth, trackColor, strokeCap)), composer, ComposeLayoutNodes.setModifier);
        composer.endNode();
    }

    @Override
    public void draw(DrawScope scope) {
        // strokeWidth is in dp; multiplying by density gives pixels, so 4 dp at density 2.5 is 10
        // px.
        float stroke = strokeWidth * scope.getDensity();
        // Insetting by half the stroke keeps the stroked oval inside the bounds; a 10 px stroke
        // insets each side by 5 px.
        RectF oval = new RectF(stroke / 2, stroke / 2, SizeUtils.width(scope.getSize()) - stroke / 2, SizeUtils.height(scope.getSize()) - stroke / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // strokeCap indexes Paint.Cap in declaration order, so a value outside 0 to 2 throws.
        paint.setStrokeCap(Paint.Cap.values()[strokeCap]);
        paint.setColor(ColorUtils.toArgb(trackColor));
        scope.canvas.drawOval(oval, paint);
        paint.setColor(ColorUtils.toArgb(color));
        // One turn takes 1332 ms, and at 0 ms the arc starts at the top (−90°). At 333 ms into a
        // cycle it starts at 333 × 360 / 1332 − 90 = 0°, and it always sweeps 90°.
        scope.canvas.drawArc(oval, (SystemClock.uptimeMillis() % 1332) * 360f / 1332 - 90, 90, false, paint);
        scope.drawContent();
        // Without an attached owner no further frame is requested, and the arc stays still until
        // something else redraws it.
        if (layoutNode != null && layoutNode.owner != null) layoutNode.owner.postInvalidateOnAnimation();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProgressRing && ((ProgressRing) other).color == color && ((ProgressRing) other).trackColor == trackColor
                && Float.compare(((ProgressRing) other).strokeWidth, strokeWidth) == 0 && ((ProgressRing) other).strokeCap == strokeCap;
    }

    @Override
    public int hashCode() {
        // Only the two colours feed the hash; rings that are equal still hash alike because equals
        // compares all four fields.
        return Long.hashCode(color) * 31 + Long.hashCode(trackColor);
    }
}
