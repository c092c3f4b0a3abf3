/*
 * Layout modifier that turns a set width or height into a minimum constraint for the wrapped
 * content. A NaN width or height counts as unset. The minimum is raised only when the incoming
 * minimum is zero, and it is capped by the incoming maximum. The four intrinsic queries report the
 * larger of the child's value and the set size in pixels.
 */
package app.core;

public final class FixedSizeModifier extends BaseModifier implements MeasuringNode {
    public float width;
    public float height;

    @Override
    public final MeasureResult measure(Constraints constraints, LineLayoutInfo lineLayoutInfo, long bounds) {
        int minHeight = 0;
        int minWidth;
        // Example: the width rounds to 200px and the incoming maximum width is 150, so the minimum
        // becomes 150. A negative rounded width is raised to 0. A nonzero incoming minimum is kept
        // unchanged.
        if (!DpUtil.isEqual(this.width, Float.NaN) && ConstraintValues.getMinWidth(bounds) == 0) {
            minWidth = constraints.roundToPx(this.width);
            int widthCap = ConstraintValues.getMaxWidth(bounds);
            if (minWidth > widthCap) {
                minWidth = widthCap;
            }
            if (minWidth < 0) {
                minWidth = 0;
            }
        } else {
            minWidth = ConstraintValues.getMinWidth(bounds);
        }
        int maxWidth = ConstraintValues.getMaxWidth(bounds);
        // Height follows the same rule. A negative rounded height never passes the >= 0 test, so
        // minHeight keeps its initial 0.
        if (!DpUtil.isEqual(this.height, Float.NaN) && ConstraintValues.getMinHeight(bounds) == 0) {
            int requested = constraints.roundToPx(this.height);
            int heightCap = ConstraintValues.getMaxHeight(bounds);
            if (requested > heightCap) {
                requested = heightCap;
            }
            if (requested >= 0) {
                minHeight = requested;
            }
        } else {
            minHeight = ConstraintValues.getMinHeight(bounds);
        }
        // The incoming maxima pass through unchanged, so the child may still measure larger than
        // the set size. The layout then takes exactly the size the child reports.
        SizedLayout placeable = lineLayoutInfo.measure(MathUtil.createConstraints(minWidth, maxWidth, minHeight, ConstraintValues.getMaxHeight(bounds)));
        int width = placeable.width;
        int height = placeable.height;
        final PlacementLambda placement = new PlacementLambda(placeable, 12);
        return constraints.layout(width, height, EmptyMapImpl.INSTANCE, placement);
    }

    /**
     * When the height is unset the floor is 0, so the child's own value always wins. The three
     * other intrinsic methods use the same rule for their dimension.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicDensity intrinsicDensity, LineLayoutInfo lineLayoutInfo, int i) {
        int value = lineLayoutInfo.maxIntrinsicHeight(i);
        int minimum = !DpUtil.isEqual(this.height, Float.NaN) ? intrinsicDensity.roundToPx(this.height) : 0;
        return value < minimum ? minimum : value;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicDensity intrinsicDensity, LineLayoutInfo lineLayoutInfo, int i) {
        int value = lineLayoutInfo.minIntrinsicHeight(i);
        int minimum = !DpUtil.isEqual(this.height, Float.NaN) ? intrinsicDensity.roundToPx(this.height) : 0;
        return value < minimum ? minimum : value;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicDensity intrinsicDensity, LineLayoutInfo lineLayoutInfo, int i) {
        int value = lineLayoutInfo.minIntrinsicWidth(i);
        int minimum = !DpUtil.isEqual(this.width, Float.NaN) ? intrinsicDensity.roundToPx(this.width) : 0;
        return value < minimum ? minimum : value;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicDensity intrinsicDensity, LineLayoutInfo lineLayoutInfo, int i) {
        int value = lineLayoutInfo.maxIntrinsicWidth(i);
        int minimum = !DpUtil.isEqual(this.width, Float.NaN) ? intrinsicDensity.roundToPx(this.width) : 0;
        return value < minimum ? minimum : value;
    }
}
