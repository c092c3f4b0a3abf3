/*
 * Draws a solid fill of the colour first and the content after it, so the content lands on top.
 * The fill covers the whole size, or the shape's outline for the current size and layout
 * direction. equals and hashCode compare colour and shape together.
 */
package androidx.compose.foundation;

import android.graphics.Paint;
import android.graphics.Path;
import app.core.ColorUtils;
import app.core.ColorValue;
import app.core.Config;
import app.core.DrawModifierNode;
import app.core.DrawScope;

/** Fills the shape (a rectangle when null) with the colour behind the content. */
public final class BackgroundElement extends app.core.BaseModifier implements DrawModifierNode {
    public final long color;
    public final Config shape;

    public BackgroundElement(long color, Config shape) {
        this.color = color;
        this.shape = shape;
    }

    @Override
    public void draw(DrawScope scope) {
        // An unspecified colour skips only the fill; the content is still drawn.
        if (color != ColorValue.UNSPECIFIED) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ColorUtils.toArgb(color));
            long size = scope.getSize();
            if (shape == null) {
                scope.canvas.drawRect(0f, 0f, app.core.SizeUtils.width(size), app.core.SizeUtils.height(size), paint);
            } else {
                Path path = new Path();
                shape.createOutline(size, scope.getLayoutDirection(), scope).addTo(path);
                scope.canvas.drawPath(path, paint);
            }
        }
        // drawContent runs in every case, after any fill.
        scope.drawContent();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BackgroundElement && ((BackgroundElement) other).color == color && java.util.Objects.equals(((BackgroundElement) other).shape, shape);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color) * 31 + java.util.Objects.hashCode(shape);
    }
}
