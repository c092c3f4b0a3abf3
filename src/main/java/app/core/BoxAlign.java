/*
 * Builds a box measure policy: every child is measured with the same constraints, the box takes
 * the largest child size within its own bounds, and each child is placed by its own box alignment
 * when it carries one, else by the box's alignment. The other policy methods are aliases that
 * forward to boxMeasurePolicy.
 */
package app.core;

import androidx.compose.foundation.layout.BoxChildDataElement;

import java.util.List;

/** The measure policy of a box: children on top of each other, each put by the alignment. */
public final class BoxAlign {
    public static BoxLayoutMeasure boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return (scope, measurables, c) -> {
            // Only with propagateMinConstraints are the box's minimum sizes passed to the children
            // unchanged; otherwise they get ConstraintValues.loose(c).
            long childConstraints = propagateMinConstraints ? c : ConstraintValues.loose(c);
            int n = measurables.size();
            SizedLayout[] placeables = new SizedLayout[n];
            // Starting from the minimums keeps an empty box at its minimum size: with no children,
            // w and h are the min sizes clamped to the maxima.
            int width = ConstraintValues.minWidth(c), height = ConstraintValues.minHeight(c);
            for (int i = 0; i < n; i++) {
                placeables[i] = ((LineLayoutInfo) measurables.get(i)).measure(childConstraints);
                width = Math.max(width, placeables[i].width);
                height = Math.max(height, placeables[i].height);
            }
            // Example: maxWidth 100 with children 40 and 120 wide gives w 100; the 120-wide child
            // is still placed by alignment inside those 100.
            int w = Math.min(width, ConstraintValues.maxWidth(c)), h = Math.min(height, ConstraintValues.maxHeight(c));
            LayoutDirection direction = scope.getLayoutDirection();
            return scope.layout(w, h, EmptyMapImpl.INSTANCE, placement -> {
                for (int i = 0; i < n; i++) {
                    SizedLayout p = placeables[i];
                    // Only a LayoutModifierImpl measurable is searched for a BoxChildDataElement;
                    // any other measurable uses the box alignment.
                    BoxChildDataElement own = measurables.get(i) instanceof LayoutModifierImpl ? ((LayoutModifierImpl) measurables.get(i)).layoutNode.find(BoxChildDataElement.class) : null;
                    Alignment a = own != null ? own.alignment : alignment;
                    p.draw(BaseLayerView.packSize(a.align(p.width, w, direction), a.alignVertically(p.height, h)), 0f, null);
                }
                return UnitValue.INSTANCE;
            });
        };
    }

    public static BoxLayoutMeasure measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return boxMeasurePolicy(alignment, propagateMinConstraints);
    }
    public static BoxLayoutMeasure rememberPolicy(Alignment alignment, boolean propagateMinConstraints) { return measurePolicy(alignment, propagateMinConstraints); }

    /** A box with no content: a node sized by its modifier. */
    public static void box(Modifier modifier, Composer composer, int changed) {
        MathUtil.spacer(composer, modifier);
    }

    public static BoxLayoutMeasure boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return boxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static BoxLayoutMeasure measure(Alignment alignment, boolean propagateMinConstraints) {
        return boxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
