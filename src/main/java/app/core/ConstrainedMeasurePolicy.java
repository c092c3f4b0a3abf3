/*
 * Measures its single child at a fraction, scaleFactor, of the incoming maximum width and height,
 * then reports the child's own size as its layout size. alignmentMode 1 leaves the width
 * constraints as given, 2 leaves the height constraints as given, and any other value scales both.
 */
package app.core;

public final class ConstrainedMeasurePolicy extends BaseModifier implements MeasuringNode {
    public int alignmentMode;
    public float scaleFactor;

    @Override
    public final MeasureResult measure(Constraints scope, LineLayoutInfo lineLayoutInfo, long j) {
        int minHeight;
        int minWidth;
        int maxHeight;
        int maxWidth;
        // Only a bounded axis is scaled. The product is rounded, clamped into [min, max] and used
        // as both bounds. For example, scaleFactor 0.5 with width 100..400 gives 200, fixed at
        // 200; scaleFactor 0.1 gives 40, which is clamped up to 100.
        if (ConstraintValues.hasBoundedWidth(j) && alignmentMode != 1) {
            minWidth = Math.round(scaleFactor * ConstraintValues.maxWidth(j));
            minWidth = MathUtil.clamp(minWidth, ConstraintValues.minWidth(j), ConstraintValues.maxWidth(j));
            maxWidth = minWidth;
        } else {
            minWidth = ConstraintValues.minWidth(j);
            maxWidth = ConstraintValues.maxWidth(j);
        }
        if (ConstraintValues.hasBoundedHeight(j) && alignmentMode != 2) {
            minHeight = Math.round(scaleFactor * ConstraintValues.maxHeight(j));
            minHeight = MathUtil.clamp(minHeight, ConstraintValues.minHeight(j), ConstraintValues.maxHeight(j));
            maxHeight = minHeight;
        } else {
            minHeight = ConstraintValues.minHeight(j);
            maxHeight = ConstraintValues.maxHeight(j);
        }
        SizedLayout placeable = lineLayoutInfo.measure(MathUtil.makeConstraints(minWidth, maxWidth, minHeight, maxHeight));
        int width = placeable.width;
        int height = placeable.height;
        PlacementLambda placementScope = new PlacementLambda(placeable, 4);
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placementScope);
    }
}
