/*
 * Measures the content against constraints offset by the padding totals, sizes itself as content
 * plus padding within the incoming constraints, and places the content after the leading and top
 * padding.
 */
package androidx.compose.foundation.layout;

import app.core.BaseLayerView;
import app.core.ConstraintValues;
import app.core.Constraints;
import app.core.EmptyMapImpl;
import app.core.LineLayoutInfo;
import app.core.MeasureResult;
import app.core.MeasuringNode;
import app.core.SizedLayout;
import app.core.UnitValue;

/** Space (dp) around content: start, top, end, bottom. */
public final class PaddingNode extends app.core.BaseModifier implements MeasuringNode {
    public final float start, top, end, bottom;

    public PaddingNode(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        // Each side is rounded to whole pixels once, so measuring and placing use the same values.
        int left = scope.roundToPx(start), right = scope.roundToPx(end), up = scope.roundToPx(top), down = scope.roundToPx(bottom);
        SizedLayout placeable = measurable.measure(ConstraintValues.offset(c, left + right, up + down));
        // Example: content 100 px wide with start and end 8 dp at density 2 gives 100 + 16 + 16 =
        // 132, then constrained into the incoming range.
        int width = ConstraintValues.constrainWidth(c, placeable.width + left + right);
        int height = ConstraintValues.constrainHeight(c, placeable.height + up + down);
        boolean rtl = scope.getLayoutDirection() == app.core.LayoutDirection.Rtl;
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement -> {
            // In right-to-left layout the start side is on the right, so the x offset uses the end
            // padding.
            placeable.draw(BaseLayerView.packSize(rtl ? right : left, up), 0f, null);
            return UnitValue.INSTANCE;
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PaddingNode && ((PaddingNode) other).start == start && ((PaddingNode) other).top == top && ((PaddingNode) other).end == end && ((PaddingNode) other).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {start, top, end, bottom});
    }
}
