/*
 * Measuring node that reads the host's root window insets for the types mask on each measure and
 * keeps only the sides selected by sides. It measures the child inside that padding and places the
 * child offset by the left and top insets. When there is no layout node, no owner or no root
 * insets, the padding is zero.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Pads content by the host window's insets of the given kinds. */
public final class InsetsPadding extends BaseModifier implements MeasuringNode {
    public final int types;
    /** The padded sides: 1 left and right, 2 bottom, 4 top. */
    public int sides = 7;

    public InsetsPadding(int types) {
        this.types = types;
    }

    public static Modifier windowInsetsPadding(Modifier modifier, UnionInsets insets) {
        return modifier.then(new InsetsPadding(insets.types));
    }

    public static Modifier apply(Modifier modifier, SizeConstraints insets) {
        return ModifierExt.constrain(modifier, insets);
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        WindowInsets window = layoutNode == null || layoutNode.owner == null ? null : layoutNode.owner.getRootWindowInsets();
        Insets all = window == null ? Insets.NONE : window.getInsets(types);
        // Left and right share bit 1. For example, with insets of 10, 40, 10 and 30 and sides set
        // to 2, only the bottom 30 remains.
        Insets insets = Insets.of((sides & 1) != 0 ? all.left : 0, (sides & 4) != 0 ? all.top : 0, (sides & 1) != 0 ? all.right : 0, (sides & 2) != 0 ? all.bottom : 0);
        SizedLayout placeable = measurable.measure(ConstraintValues.offset(c, insets.left + insets.right, insets.top + insets.bottom));
        // The node's size is the child's size plus the padding, clamped into the original
        // constraints c.
        int width = ConstraintValues.constrainWidth(c, placeable.width + insets.left + insets.right);
        int height = ConstraintValues.constrainHeight(c, placeable.height + insets.top + insets.bottom);
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement -> {
            placeable.draw(BaseLayerView.packSize(insets.left, insets.top), 0f, null);
            return UnitValue.INSTANCE;
        });
    }

    @Override
    public boolean equals(Object other) {
        // hashCode uses only types, which stays consistent with equals because equal nodes always
        // have equal types.
        return other instanceof InsetsPadding && ((InsetsPadding) other).types == types && ((InsetsPadding) other).sides == sides;
    }

    @Override
    public int hashCode() {
        return types;
    }
}
