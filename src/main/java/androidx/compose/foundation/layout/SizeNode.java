/*
 * Turns the dp bounds into pixel constraints, measures the content with them and takes the
 * content's size as its own. Unset bounds keep the incoming ones, and set bounds are clamped into
 * them unless required drops the incoming bounds first.
 */
package androidx.compose.foundation.layout;

import app.core.ConstraintValues;
import app.core.Constraints;
import app.core.EmptyMapImpl;
import app.core.LineLayoutInfo;
import app.core.MeasureResult;
import app.core.MeasuringNode;
import app.core.PlacementLambda;
import app.core.SizedLayout;

/** Bounds content to minimum and maximum sizes in dp (NaN: not bounded), within the incoming constraints. */
public final class SizeNode extends app.core.BaseModifier implements MeasuringNode {
    public final float minWidth, maxWidth, minHeight, maxHeight;
    /** Sized regardless of the incoming constraints (requiredSize); the parent centres what overflows. */
    public boolean required;

    public SizeNode(float minWidth, float maxWidth, float minHeight, float maxHeight) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    /**
     * NaN gives the unset value; otherwise dp is rounded to px and clamped into lo..hi, so 300 dp
     * at density 2 (600 px) against hi 400 becomes 400.
     */
    static int px(Constraints scope, float dp, int unset, int lo, int hi) {
        return Float.isNaN(dp) ? unset : app.core.MathUtil.clamp(scope.roundToPx(dp), lo, hi);
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        int loW = ConstraintValues.minWidth(c), hiW = ConstraintValues.maxWidth(c), loH = ConstraintValues.minHeight(c), hiH = ConstraintValues.maxHeight(c);
        // required widens the range to 0..INFINITY, so the set bounds are used as they are.
        if (required) {
            loW = loH = 0;
            hiW = hiH = ConstraintValues.INFINITY;
        }
        // The minimum is capped at the maximum, so a minimum above the maximum collapses to it.
        int maxW = px(scope, maxWidth, hiW, loW, hiW), minW = Math.min(px(scope, minWidth, loW, loW, hiW), maxW);
        int maxH = px(scope, maxHeight, hiH, loH, hiH), minH = Math.min(px(scope, minHeight, loH, loH, hiH), maxH);
        SizedLayout placeable = measurable.measure(ConstraintValues.make(minW, maxW, minH, maxH));
        return scope.layout(placeable.width, placeable.height, EmptyMapImpl.INSTANCE, new PlacementLambda(placeable, 0));
    }

    @Override
    public boolean equals(Object other) {
        // Float.compare treats NaN as equal to NaN, which == would not, so unset bounds still
        // match.
        return other instanceof SizeNode && Float.compare(((SizeNode) other).minWidth, minWidth) == 0 && Float.compare(((SizeNode) other).maxWidth, maxWidth) == 0
                && Float.compare(((SizeNode) other).minHeight, minHeight) == 0 && Float.compare(((SizeNode) other).maxHeight, maxHeight) == 0
                && ((SizeNode) other).required == required;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {minWidth, maxWidth, minHeight, maxHeight});
    }
}
