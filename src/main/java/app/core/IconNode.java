/*
 * Modifier node behind the Icon composable. measure sizes the node from the constraints with a 24
 * dp default and measures the child at exactly that size. draw stretches the painter's drawable
 * over the node's bounds, tints it if a tint is given, and then draws the content on top. equals
 * compares the painter by identity and the tint by value, so a node with the same painter and tint
 * is treated as equal.
 */
package app.core;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Draws a painter scaled into the node, tinted unless the tint is unspecified; 24dp when not sized. */
public final class IconNode extends BaseModifier implements MeasuringNode, DrawModifierNode {
    public final PainterRef painter;
    public final long tint;

    public IconNode(PainterRef painter, long tint) {
        this.painter = painter;
        this.tint = tint;
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        // For example, at density 2 this is 48 px; the constraint calls then fit it into c.
        int size = scope.roundToPx(24f);
        int width = ConstraintValues.constrainWidth(c, size), height = ConstraintValues.constrainHeight(c, size);
        SizedLayout placeable = measurable.measure(ConstraintValues.make(width, width, height, height));
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, new PlacementLambda(placeable, 0));
    }

    @Override
    public void draw(DrawScope scope) {
        // mutate gives this drawable its own state, so the colour filter set below does not change
        // other drawables loaded from the same resource.
        Drawable drawable = painter.drawable.mutate();
        drawable.setBounds(0, 0, (int) SizeUtils.width(scope.getSize()), (int) SizeUtils.height(scope.getSize()));
        if (tint != ColorValue.UNSPECIFIED) drawable.setColorFilter(ColorUtils.toArgb(tint), PorterDuff.Mode.SRC_IN);
        drawable.draw(scope.canvas);
        scope.drawContent();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IconNode && ((IconNode) other).painter == painter && ((IconNode) other).tint == tint;
    }

    @Override
    public int hashCode() {
        return painter.hashCode() * 31 + Long.hashCode(tint);
    }
}
