/*
 * Holds a bitmap, its intrinsic size and a mutable sampleSize that is read on every draw. The
 * nested Node measures to the bitmap's pixel size, fitted into the constraints. When drawing, it
 * asks the ImageScale for a factor, asks the Alignment for an offset of the scaled rectangle
 * inside the node, and draws the bitmap stretched into that rectangle.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.RectF;

/** Paints a bitmap scaled into its node, placed by an alignment; sampleSize 1 draws it filtered. */
public final class ImagePainter {
    public final TextRun2 bitmap;
    public final long intrinsicSize;
    public int sampleSize;

    public ImagePainter(TextRun2 bitmap, long intrinsicSize) {
        this.bitmap = bitmap;
        this.intrinsicSize = intrinsicSize;
    }

    /** The image node: the bitmap's size within the constraints, the image drawn into it. */
    public static final class Node extends BaseModifier implements MeasuringNode, DrawModifierNode {
        final ImagePainter painter;
        final Alignment alignment;
        final ImageScale scale;

        public Node(ImagePainter painter, Alignment alignment, ImageScale scale) {
            this.painter = painter;
            this.alignment = alignment;
            this.scale = scale;
        }

        @Override
        public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
            // The bitmap's own pixel dimensions are the preferred size; the child is then measured
            // at exactly the chosen width and height.
            int width = ConstraintValues.constrainWidth(c, painter.bitmap.image.getWidth()), height = ConstraintValues.constrainHeight(c, painter.bitmap.image.getHeight());
            SizedLayout placeable = measurable.measure(ConstraintValues.make(width, width, height, height));
            return scope.layout(width, height, EmptyMapImpl.INSTANCE, new PlacementLambda(placeable, 0));
        }

        @Override
        public void draw(DrawScope scope) {
            float w = painter.bitmap.image.getWidth(), h = painter.bitmap.image.getHeight();
            int boxW = (int) SizeUtils.width(scope.getSize()), boxH = (int) SizeUtils.height(scope.getSize());
            // For example, a 200 by 100 bitmap in a 100 by 100 box, with a scale that returns 0.5,
            // gives a 100 by 50 rectangle that the alignment then offsets inside the box.
            float s = scale.scale(w, h, boxW, boxH);
            int x = alignment.align((int) (w * s), boxW, scope.getLayoutDirection()), y = alignment.alignVertically((int) (h * s), boxH);
            Paint paint = new Paint();
            paint.setFilterBitmap(painter.sampleSize == 1);
            // The null source rectangle draws the whole bitmap. The float destination keeps the
            // exact scaled extent, even though x and y were truncated to ints.
            scope.canvas.drawBitmap(painter.bitmap.image, null, new RectF(x, y, x + w * s, y + h * s), paint);
            scope.drawContent();
        }
    }
}
