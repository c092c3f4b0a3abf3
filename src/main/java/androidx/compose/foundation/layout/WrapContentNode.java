/*
 * Measures the content with minimum 0 so it can be smaller than the incoming minimum, takes the
 * larger of the two as its own size and centres the content in it.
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

/** wrapContentSize: content may be smaller than the incoming minimum; it is centred in what it gets. */
public final class WrapContentNode extends app.core.BaseModifier implements MeasuringNode {
    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        SizedLayout p = measurable.measure(ConstraintValues.make(0, ConstraintValues.maxWidth(c), 0, ConstraintValues.maxHeight(c)));
        int width = Math.max(p.width, ConstraintValues.minWidth(c)), height = Math.max(p.height, ConstraintValues.minHeight(c));
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement -> {
            // Integer division puts an odd pixel after the content: width 100 with content 35
            // gives an x offset of 32.
            p.draw(BaseLayerView.packSize((width - p.width) / 2, (height - p.height) / 2), 0f, null);
            return UnitValue.INSTANCE;
        });
    }
}
