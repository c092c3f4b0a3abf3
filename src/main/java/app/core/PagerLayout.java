/*
 * verticalPager clamps the current page, composes only the window of pages around it, and installs
 * one PagerLayout as both measure policy and modifier. measure gives every page the full viewport,
 * places pages side by side shifted by the state's offset fraction, and publishes the visible ones
 * as LayoutInfo. onAttachNode hands the node to the state's jobState, and execute re-lays it out.
 * Pointer events turn finger moves into raw deltas on the state and settle it when the gesture
 * ends.
 */
package app.core;

import android.view.MotionEvent;
import java.util.List;

/**
 * HorizontalPager: a horizontal lazy list whose pages fill the viewport. The current page and
 * beyond pages on each side of it are composed; the measure policy places them moved by the state's
 * offset fraction. Drags move it, and let go it settles on a page.
 */
public final class PagerLayout extends BaseModifier implements BoxLayoutMeasure, DrawModifierNode, PagerScope, Job2 {
    final MeasuredBase state;
    /**
     * first is the index of the first composed page; measurable i in measure is page first + i.
     */
    final int first;
    final boolean userScrollEnabled;

    PagerLayout(MeasuredBase state, int first, boolean userScrollEnabled) {
        this.state = state;
        this.first = first;
        this.userScrollEnabled = userScrollEnabled;
    }

    /** Composes the pager: content (PagerScope, page, composer, changed) draws a page. */
    public static void verticalPager(MeasuredBase state, Modifier modifier, Object contentPadding, Object pageSize,
            int beyondBoundsPageCount, float pageSpacing, Object alignment, Object flingBehavior, boolean userScrollEnabled,
            Object key, Object snapPosition, Function4 content, Composer composer, int changed) {
        // The current page is clamped into 0..count-1. With currentPage 7 and count 5 it becomes
        // 4; with count 0 the max brings -1 back to 0.
        int count = state.itemCount = state.getSize(), current = Math.max(0, Math.min(state.currentPage(), count - 1));
        // With current 4, beyondBoundsPageCount 1 and count 5, pages 3 and 4 are composed. With
        // count 0, last is -1 and the loop composes nothing.
        int first = Math.max(0, current - beyondBoundsPageCount), last = Math.min(count - 1, current + beyondBoundsPageCount);
        PagerLayout pager = new PagerLayout(state, first, userScrollEnabled);
        state.firstIndex = first;
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        // The same object is set as the measure policy and, below, chained into the modifier, so
        // measure, draw and pointer handling share state and first.
        ColorUtils.set(pager, composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(modifier.then(pager), composer, ComposeLayoutNodes.setModifier);
        for (int i = first; i <= last; i++) {
            // Each page sits in a movable group keyed by its index, so its composition follows the
            // index when the window moves.
            composer.startMovableGroup(-1111, i);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
            else composer.useNode();
            content.invoke(pager, i, composer, 0);
            composer.endNode();
            composer.endGroup(false);
        }
        composer.endNode();
    }

    @Override
    public MeasureResult measure(Constraints scope, List measurables, long c) {
        int width = ConstraintValues.maxWidth(c), height = ConstraintValues.maxHeight(c), n = measurables.size();
        // Every page is measured with exact constraints equal to the pager's maximum size.
        long pageConstraints = ConstraintValues.make(width, width, height, height);
        SizedLayout[] placeables = new SizedLayout[n];
        for (int i = 0; i < n; i++) placeables[i] = ((LineLayoutInfo) measurables.get(i)).measure(pageConstraints);
        MeasuredBase.LayoutInfo info = new MeasuredBase.LayoutInfo();
        info.pageSize = Math.max(1, width);
        // start is the x of the first composed page. With first 3, current 4, offsetFraction 0.25
        // and width 1000, it is round(-1.25 * 1000) = -1250, so page 4 sits at -250.
        int start = Math.round((first - state.currentPage() - state.position.offsetFraction.floatValue()) * width);
        // A page is listed only if its span [start + i*width, start + (i+1)*width) overlaps [0,
        // width); in the example, page 3 ends at -250 and is left out.
        for (int i = 0; i < n; i++) if (start + (i + 1) * width > 0 && start + i * width < width) info.items.add(new PagingData(first + i, start + i * width));
        state.measureResultState.setValue(info);
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement -> {
            for (int i = 0; i < n; i++) placeables[i].draw(BaseLayerView.packSize(start + i * width, 0), 0f, null);
            return UnitValue.INSTANCE;
        });
    }

    @Override
    public void onAttachNode() {
        state.jobState.setValue(this);
    }

    /** Lays the pager out again (the state moved). */
    @Override
    public void execute() {
        // layoutNode is null while the node is detached, and then nothing is invalidated.
        if (layoutNode != null) layoutNode.invalidate();
    }

    /** Clips the pages to the pager. */
    @Override
    public void draw(DrawScope drawScope) {
        drawScope.canvas.save();
        // The clip keeps neighbouring pages, placed off to the sides, from drawing outside the
        // pager.
        drawScope.canvas.clipRect(0, 0, drawScope.stage.width, drawScope.stage.height);
        drawScope.drawContent();
        drawScope.canvas.restore();
    }

    /** Horizontal drags move the pages; let go, the pager settles on one. */
    @Override
    public boolean onPointerEvent(MotionEvent event, int width, int height) {
        // Returning false leaves the event unhandled when user scrolling is off.
        if (!userScrollEnabled) return false;
        float at = event.getX();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            state.velocity = 0;
            // A new touch clears the velocity and resets target to -1.
            state.target = -1;
        } else if (action == MotionEvent.ACTION_MOVE) {
            state.dragState.setValue(true);
            // Velocity is pixels per millisecond since the previous event, with the divisor at
            // least 1. A finger moving from 500 to 460 in 20 ms gives 40 / 20 = 2; leftward moves
            // are positive.
            state.velocity = (state.touch - at) / Math.max(1, event.getEventTime() - state.touchTime);
            state.dispatchRawDelta(state.touch - at);
        } else {
            state.dragState.setValue(false);
            // Every other action ends the drag, but only ACTION_UP carries the velocity into
            // settle; a cancel settles with 0.
            state.settle(action == MotionEvent.ACTION_UP ? state.velocity : 0);
        }
        // touch and touchTime update after every handled event, including the down, so the first
        // move measures from the touch-down point.
        state.touch = at;
        state.touchTime = event.getEventTime();
        return true;
    }
}
