package androidx.compose.foundation.layout;

import app.core.ConstraintValues;
import app.core.Constraints;
import app.core.EmptyMapImpl;
import app.core.LineLayoutInfo;
import app.core.MeasureResult;
import app.core.MeasuringNode;
import app.core.PlacementLambda;
import app.core.SizedLayout;

/** Makes content fill a fraction of the bounded maximum width (direction 0), height (1) or both (2). */
public final class FillElement extends app.core.BaseModifier implements MeasuringNode {
    public final int direction;
    public final float fraction;

    public FillElement(int direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        int minW = ConstraintValues.minWidth(c), maxW = ConstraintValues.maxWidth(c);
        int minH = ConstraintValues.minHeight(c), maxH = ConstraintValues.maxHeight(c);
        if (direction != 1 && ConstraintValues.hasBoundedWidth(c)) minW = maxW = Math.max(minW, Math.min(maxW, Math.round(maxW * fraction)));
        if (direction != 0 && ConstraintValues.hasBoundedHeight(c)) minH = maxH = Math.max(minH, Math.min(maxH, Math.round(maxH * fraction)));
        SizedLayout placeable = measurable.measure(ConstraintValues.make(minW, maxW, minH, maxH));
        return scope.layout(placeable.width, placeable.height, EmptyMapImpl.INSTANCE, new PlacementLambda(placeable, 0));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FillElement && ((FillElement) other).direction == direction && ((FillElement) other).fraction == fraction;
    }

    @Override
    public int hashCode() {
        return direction * 31 + Float.hashCode(fraction);
    }
}
