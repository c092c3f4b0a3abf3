package app.core;

import android.graphics.Canvas;

/** What a draw node draws with: the canvas, the size of its stage, and drawContent() for what it wraps. */
public final class DrawScope implements Density2 {
    public final Canvas canvas;
    public final LayoutModifierImpl stage;
    final int next;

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
}
