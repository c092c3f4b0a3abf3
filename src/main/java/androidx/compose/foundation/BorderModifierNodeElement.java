/*
 * Draws the content first and then a stroked outline of the shape over it, sized so the whole
 * stroke stays inside the node's bounds.
 */
package androidx.compose.foundation;

import android.graphics.Paint;
import android.graphics.Path;
import app.core.ColorUtils;
import app.core.CornerShape;
import app.core.DrawModifierNode;
import app.core.DrawScope;
import app.core.SolidColorBrush;

/** Strokes the shape's outline, width dp wide inside the bounds, over the content. */
public final class BorderModifierNodeElement extends app.core.BaseModifier implements DrawModifierNode {
    public final float width;
    public final SolidColorBrush brush;
    public final CornerShape shape;

    public BorderModifierNodeElement(float width, SolidColorBrush brush, CornerShape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public void draw(DrawScope scope) {
        scope.drawContent();
        // The stroke is never thinner than 1 px, so a 0.5 dp border at density 1 still draws 1 px
        // wide.
        float stroke = Math.max(1f, scope.toPx(width));
        long size = scope.getSize();
        Path path = new Path();
        // The outline is built one stroke smaller and shifted by half a stroke: with width 100 px
        // and a 4 px stroke it spans 96 px from x = 2, and the stroke centred on it covers 0 to
        // 100.
        shape.createOutline(app.core.BaseLayerView.packFloats(app.core.SizeUtils.width(size) - stroke, app.core.SizeUtils.height(size) - stroke), scope.getLayoutDirection(), scope).addTo(path);
        path.offset(stroke / 2, stroke / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ColorUtils.toArgb(brush.color));
        scope.canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BorderModifierNodeElement && ((BorderModifierNodeElement) other).width == width
                && ((BorderModifierNodeElement) other).brush.equals(brush) && ((BorderModifierNodeElement) other).shape.equals(shape);
    }

    @Override
    public int hashCode() {
        // width is not mixed in; elements that differ only in width share a hash and equals tells
        // them apart.
        return brush.hashCode() * 31 + shape.hashCode();
    }
}
