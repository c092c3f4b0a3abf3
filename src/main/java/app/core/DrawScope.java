package app.core;

import android.graphics.Canvas;

/** What a draw node draws with: the canvas, the size of its stage, and drawContent() for what it wraps. */
public final class DrawScope implements Density2 {
    public final Canvas canvas;
    public final LayoutModifierImpl stage;
    final int next;
    /** The scope whose size drawing helpers read (this one). */
    public final DrawScope canvasScope = this;

    public DrawScope(Canvas canvas, LayoutModifierImpl stage, int next) {
        this.canvas = canvas;
        this.stage = stage;
        this.next = next;
    }

    /** The size in pixels as packed floats. */
    public long getSize() {
        return BaseLayerView.toSize(stage.size);
    }

    public void drawContent() {
        stage.drawFrom(canvas, next);
    }

    @Override
    public float getDensity() {
        return stage.getDensity();
    }

    @Override
    public float getFontScale() {
        return stage.getFontScale();
    }

    public LayoutDirection getLayoutDirection() {
        return stage.getLayoutDirection();
    }

    /**
     * Fills a rectangle with color at alpha; defaults (mask bits 2 topLeft, 4 size, 8 alpha) fill
     * the whole scope opaque.
     */
    public static void drawRect(DrawScope scope, long color, long topLeft, long size, float alpha, int mask) {
        long full = scope.getSize();
        float left = (mask & 2) != 0 ? 0f : SizeUtils.width(topLeft), top = (mask & 2) != 0 ? 0f : SizeUtils.height(topLeft);
        float width = (mask & 4) != 0 ? SizeUtils.width(full) - left : SizeUtils.width(size), height = (mask & 4) != 0 ? SizeUtils.height(full) - top : SizeUtils.height(size);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(ColorUtils.toArgb(color));
        paint.setAlpha(Math.round(paint.getAlpha() * ((mask & 8) != 0 ? 1f : alpha)));
        scope.canvas.drawRect(left, top, left + width, top + height, paint);
    }
}
