package app.core;

import android.view.MotionEvent;
import java.util.List;

/**
 * LazyColumn and LazyRow: only the items from the state's first index that the last layout showed
 * are composed; the measure policy places them scrolled by the state's offset, moves the first index
 * on past items scrolled out, and asks for more items when those composed do not fill the list.
 * Drags scroll it, and it flings on when let go.
 */
public final class LazyList extends BaseModifier implements BoxLayoutMeasure, DrawModifierNode {
    final Scroller state;
    final boolean vertical;
    final int first, count;
    /** Content padding (dp) before and after the items along the list: items scroll through it. */
    final float before, after;
    /** Items composed before the first, to show in the leading padding. */
    final int pre;
    /** Space (dp) between two items: the spacing of a spacedBy arrangement. */
    final float gap;
    /** An item's nodes follow one another along the list. */
    static final RowMeasure ITEM_COLUMN = new RowMeasure(true, ArrangementUtils.top, Alignments.start), ITEM_ROW = new RowMeasure(false, ArrangementUtils.start, Alignments.top);

    LazyList(Scroller state, boolean vertical, int first, int count, int pre, float before, float after, float gap) {
        this.state = state;
        this.vertical = vertical;
        this.first = first;
        this.count = count;
        this.pre = pre;
        this.before = before;
        this.after = after;
        this.gap = gap;
    }

    /** Composes the list: content (LazyListScope -> Unit) declares its items. */
    public static void compose(Modifier modifier, Scroller state, PaddingValues padding, boolean vertical, Function1 content, Composer composer) {
        compose(modifier, state, padding, null, vertical, content, composer);
    }

    /** The same, with the arrangement of the items along the list (only its spacing is used). */
    public static void compose(Modifier modifier, Scroller state, PaddingValues padding, Object arrangement, boolean vertical, Function1 content, Composer composer) {
        if (state == null) state = ScrollStates.rememberScroller(composer);
        LazyListScope scope = new LazyListScope();
        content.invoke(scope);
        int count = state.itemCount = scope.count;
        int first = Math.max(0, Math.min(state.scrollPosition.indexState.getInt(), count - 1));
        int shown = Math.min(state.visibleCount.getInt(), count - first);
        float before = padding == null ? 0 : vertical ? padding.top : padding.start, after = padding == null ? 0 : vertical ? padding.bottom : padding.end;
        int pre = before > 0 ? Math.min(first, state.visibleCount.getInt()) : 0;
        float gap = arrangement instanceof HorizontalOrVerticalArrangement ? ((HorizontalOrVerticalArrangement) arrangement).spacing : 0;
        LazyList list = new LazyList(state, vertical, first, count, pre, before, after, gap);
        if (padding != null) modifier = vertical ? androidx.compose.foundation.layout.b.h(modifier, padding.start, 0, padding.end, 0) : androidx.compose.foundation.layout.b.h(modifier, 0, padding.top, 0, padding.bottom);
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(list, composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(modifier.then(list), composer, ComposeLayoutNodes.setModifier);
        for (int i = first - pre; i < first + shown; i++) {
            composer.startMovableGroup(-1110, i);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
            else composer.useNode();
            ColorUtils.set(vertical ? ITEM_COLUMN : ITEM_ROW, composer, ComposeLayoutNodes.setMeasurePolicy);
            scope.compose(i, composer);
            composer.endNode();
            composer.endGroup(false);
        }
        composer.endNode();
    }

    @Override
    public MeasureResult measure(Constraints scope, List measurables, long c) {
        List ahead = measurables.subList(0, pre);
        measurables = measurables.subList(pre, measurables.size());
        int n = measurables.size();
        int viewport = vertical ? ConstraintValues.maxHeight(c) : ConstraintValues.maxWidth(c);
        int cross = vertical ? ConstraintValues.maxWidth(c) : ConstraintValues.maxHeight(c);
        SizedLayout[] placeables = new SizedLayout[n];
        int[] sizes = new int[n];
        long itemConstraints = vertical ? ConstraintValues.make(0, cross, 0, ConstraintValues.INFINITY) : ConstraintValues.make(0, ConstraintValues.INFINITY, 0, cross);
        int gapPx = scope.roundToPx(gap), total = 0, crossSize = vertical ? ConstraintValues.minWidth(c) : ConstraintValues.minHeight(c);
        for (int i = 0; i < n; i++) {
            placeables[i] = ((LineLayoutInfo) measurables.get(i)).measure(itemConstraints);
            // an item is followed by the gap, unless it is the list's last
            sizes[i] = (vertical ? placeables[i].height : placeables[i].width) + (first + i < count - 1 ? gapPx : 0);
            crossSize = Math.max(crossSize, vertical ? placeables[i].width : placeables[i].height);
            total += sizes[i];
        }
        // The first item sits at the end of the leading padding, scrolled off by the offset.
        int lead = scope.roundToPx(before), trail = scope.roundToPx(after);
        if (viewport == ConstraintValues.INFINITY) viewport = total + lead + trail;
        // Settle the position: skip items scrolled out (their size guessed when not composed), stop
        // at the start and at the end.
        int average = n == 0 ? 1 : Math.max(1, total / n), skip = 0, offset = (Integer) state.scrollPosition.offsetState.held;
        while (first + skip < count - 1) {
            int size = skip < n ? sizes[skip] : average;
            if (offset < size) break;
            offset -= size;
            skip++;
        }
        int rest = 0;
        for (int i = skip; i < n; i++) rest += sizes[i];
        if (first + n == count && skip < n && rest - offset < viewport - lead - trail) offset = Math.max(0, rest - (viewport - lead - trail));
        int index = first + skip, back = 0;
        if (offset < 0 && index > 0) {
            index--;
            offset += average;
        }
        int fit = 0;
        for (int i = skip, end = -offset; end < viewport - lead && index + fit < count; i++, fit++) end += i < n ? sizes[i] : average;
        // Unless a jump (scrollToItem) moved the list since its items were composed: the next composition lays that out.
        if ((Integer) state.scrollPosition.indexState.held == first) {
            state.scrollPosition.indexState.setInt(index);
            state.scrollPosition.offsetState.setInt(Math.max(offset, 0));
            back = first + skip - index;
        }
        state.visibleCount.setInt(Math.max(fit, 1));
        // The list is as long as its items (uncomposed ones guessed), within the constraints.
        int main = Math.max(vertical ? ConstraintValues.minHeight(c) : ConstraintValues.minWidth(c), Math.min(viewport, lead + total + average * (count - n) + trail));
        int width = vertical ? Math.min(crossSize, cross) : main, height = vertical ? main : Math.min(crossSize, cross);
        int start = lead + back * average - (Integer) state.scrollPosition.offsetState.held;
        for (int i = 0; i < skip; i++) start -= i < n ? sizes[i] : average;
        int[] positions = new int[n];
        for (int i = 0; i < n; i++, start += sizes[i - 1]) positions[i] = start;
        SizedLayout[] aheadItems = new SizedLayout[pre];
        for (int i = 0; i < pre; i++) aheadItems[i] = ((LineLayoutInfo) ahead.get(i)).measure(itemConstraints);
        int firstAt = n > 0 ? positions[0] : lead;
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement -> {
            for (int i = pre - 1, at = firstAt; i >= 0; i--) {
                at -= (vertical ? aheadItems[i].height : aheadItems[i].width) + gapPx;
                aheadItems[i].draw(vertical ? BaseLayerView.packSize(0, at) : BaseLayerView.packSize(at, 0), 0f, null);
            }
            for (int i = 0; i < n; i++) placeables[i].draw(vertical ? BaseLayerView.packSize(0, positions[i]) : BaseLayerView.packSize(positions[i], 0), 0f, null);
            return UnitValue.INSTANCE;
        });
    }

    @Override
    public void onAttachNode() {
        state.node = layoutNode;
    }

    /** Clips the items to the list. */
    @Override
    public void draw(DrawScope drawScope) {
        drawScope.canvas.save();
        drawScope.canvas.clipRect(0, 0, drawScope.stage.width, drawScope.stage.height);
        drawScope.drawContent();
        drawScope.canvas.restore();
    }

    /** Drags scroll the list. */
    @Override
    public boolean onPointerEvent(MotionEvent event, int width, int height) {
        float at = vertical ? event.getY() : event.getX();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            state.velocity = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            state.dragState.setValue(true);
            state.velocity = (state.touch - at) / Math.max(1, event.getEventTime() - state.touchTime);
            state.scrollBy(state.touch - at);
        } else {
            state.dragState.setValue(false);
            if (action == MotionEvent.ACTION_UP) state.fling(state.velocity);
        }
        state.touch = at;
        state.touchTime = event.getEventTime();
        return true;
    }
}
