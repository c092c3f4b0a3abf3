/*
 * Measures the content with the incoming constraints, grows its own size to at least 48 dp each
 * way without passing the maximum, and centres the content.
 */
package androidx.compose.material3;

import app.core.ConstraintValues;
import app.core.Constraints;
import app.core.EmptyMapImpl;
import app.core.LineLayoutInfo;
import app.core.MeasureResult;
import app.core.MeasuringNode;
import app.core.SizedLayout;
import app.core.UnitValue;

/** Makes what it wraps at least 48 dp wide and high, centred, so that it is easy to touch. */
public final class MinimumInteractiveModifier extends app.core.BaseModifier implements MeasuringNode {
    public static final MinimumInteractiveModifier a = new MinimumInteractiveModifier();

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long constraints) {
        SizedLayout p = measurable.measure(constraints);
        int min = scope.roundToPx(48);
        // Example: content 40 px wide at density 2 gets width max(40, 96) = 96, capped by the
        // maximum width, and an x offset of 28.
        int width = Math.min(Math.max(p.width, min), ConstraintValues.maxWidth(constraints));
        int height = Math.min(Math.max(p.height, min), ConstraintValues.maxHeight(constraints));
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement -> {
            p.draw(app.core.BaseLayerView.packSize((width - p.width) / 2, (height - p.height) / 2), 0f, null);
            return UnitValue.INSTANCE;
        });
    }
}
