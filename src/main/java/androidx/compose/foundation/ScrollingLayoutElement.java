/*
 * Measures the content with unbounded height, shows it through a viewport clipped to the node, and
 * keeps the scroll state's value and maximum in step with each measure. Touch moves change the
 * value, and placement shifts the content up by it.
 */
package androidx.compose.foundation;

import app.core.BaseLayerView;
import app.core.BaseModifier;
import app.core.ConstraintValues;
import app.core.Constraints;
import app.core.DrawModifierNode;
import app.core.DrawScope;
import app.core.EmptyMapImpl;
import app.core.LineLayoutInfo;
import app.core.MathUtil;
import app.core.MeasureResult;
import app.core.MeasuringNode;
import app.core.ScrollState;
import app.core.SizedLayout;
import app.core.UnitValue;

import android.view.MotionEvent;

/** verticalScroll: the content as tall as it likes, shown through the viewport at the state's value; drags scroll it. */
public final class ScrollingLayoutElement extends BaseModifier implements MeasuringNode, DrawModifierNode {
    public final ScrollState state;

    public ScrollingLayoutElement(ScrollState state) {
        this.state = state;
    }

    @Override
    public void onAttachNode() {
        state.node = layoutNode;
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        // Width constraints pass through while height is unbounded, so the content reports its
        // full height.
        SizedLayout p = measurable.measure(ConstraintValues.make(ConstraintValues.minWidth(c), ConstraintValues.maxWidth(c), 0, ConstraintValues.INFINITY));
        int height = Math.min(p.height, ConstraintValues.maxHeight(c)), width = Math.min(p.width, ConstraintValues.maxWidth(c));
        // Example: content 2000 px tall in an 800 px viewport gives maxValue 1200; shorter content
        // gives 0.
        state.maxValue = p.height - height;
        // Clamping after every measure keeps shrinking content from leaving the scroll past its
        // end.
        state.valueState.setInt(MathUtil.clamp((Integer) state.valueState.getValue(), 0, state.maxValue));
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement -> {
            p.draw(BaseLayerView.packSize(0, -(Integer) state.valueState.getValue()), 0f, null);
            return UnitValue.INSTANCE;
        });
    }

    /** Clips the content to the viewport. */
    @Override
    public void draw(DrawScope scope) {
        scope.canvas.save();
        scope.canvas.clipRect(0, 0, scope.stage.width, scope.stage.height);
        scope.drawContent();
        scope.canvas.restore();
    }

    @Override
    public boolean onPointerEvent(MotionEvent event, int width, int height) {
        // The delta is the previous y minus the current one, so a finger moving up 30 px scrolls
        // by +30.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) state.scrollBy(state.touch - event.getY());
        // touch is updated on every event, including the down, so the first move measures from
        // where the touch began.
        state.touch = event.getY();
        return true;
    }
}
