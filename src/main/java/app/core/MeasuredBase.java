package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a pager: the current page and how far it is dragged off it (a fraction of a page),
 * the pages the last layout showed and whether a drag is going on. Let go, it settles on a page,
 * frame by frame.
 */
public abstract class MeasuredBase implements android.view.Choreographer.FrameCallback {
    /** Current page and its offset fraction (ratio is the same value). */
    public static final class Position {
        public final IntState currentPage;
        public final AnimatedValue offsetFraction, ratio;
        /** The range of pages around the current one that keys are looked up in. */
        public final RangeTracker nearestRange = new RangeTracker();
        public Object lastKnownKey;

        Position(int page, float fraction) {
            currentPage = new IntState(page);
            offsetFraction = ratio = new AnimatedValue(fraction);
        }
    }

    /** What the last layout showed: the visible pages (index, offset), page size and spacing. */
    public static final class LayoutInfo {
        public final List items = new ArrayList(), visiblePages = items;
        public int pageSize = 1, pageSpacing;
    }

    public static final StateSaver SAVER = ColorResources.create(ComposeSetBlock.DEFAULT_SET, Keys.THREE);
    public final Position position, scrollPosition;
    public final Scroller.Drag dragState = new Scroller.Drag();
    /** The pending remeasure (a Job2), set by the layout. */
    public final MutableState jobState = new MutableState(null, Alignments.structuralPolicy), remeasurementState = jobState, shiftState = new MutableState(false, Alignments.structuralPolicy);
    /** The last layout's LayoutInfo. */
    public final MutableState measureResultState = new MutableState(new LayoutInfo(), Alignments.structuralPolicy);
    public final MeasuredBase scrollableState = this;
    public int firstIndex, itemCount;
    /** Page the settling heads for, -1 when still; the drag speed (px/ms) and times. */
    int target = -1;
    float touch, velocity;
    long touchTime, frameNanos;

    protected MeasuredBase(float initialOffsetFraction, int initialPage) {
        position = scrollPosition = new Position(initialPage, initialOffsetFraction);
    }

    /** The number of pages. */
    public abstract int getSize();

    public int currentPage() {
        return position.currentPage.getInt();
    }

    public int getCurrentPage() {
        return currentPage();
    }

    public int pageCount() {
        return getSize();
    }

    public float getPageSize() {
        return getLayoutInfo().pageSize;
    }

    public float pageSizeWithSpacing() {
        return getLayoutInfo().pageSize + getLayoutInfo().pageSpacing;
    }

    /** The first visible page and its offset. */
    public int getFirstVisiblePage() {
        List items = getLayoutInfo().items;
        return items.isEmpty() ? 0 : ((PagingData) items.get(0)).index;
    }

    public int getFirstVisibleOffset() {
        List items = getLayoutInfo().items;
        return items.isEmpty() ? 0 : ((PagingData) items.get(0)).offset;
    }

    public float pageSize() {
        return getPageSize();
    }

    public LayoutInfo getLayoutInfo() {
        return (LayoutInfo) measureResultState.getValue();
    }

    public LayoutInfo snapshot() {
        return getLayoutInfo();
    }

    public LayoutInfo layoutInfo() {
        return getLayoutInfo();
    }

    /** Shows page (clamped to the pages there are), not dragged off. */
    public void scrollToPage(int page) {
        target = -1;
        position.currentPage.setInt(Math.max(0, Math.min(page, getSize() - 1)));
        position.offsetFraction.setFloat(0f);
        remeasure();
    }

    /** Moves by delta pixels, not past the first or last page; returns what it moved. */
    public float dispatchRawDelta(float delta) {
        int size = (int) Math.max(1, pageSizeWithSpacing()), last = Math.max(0, getSize() - 1);
        float from = currentPage() + position.offsetFraction.floatValue();
        float to = Math.max(0, Math.min(last, from + delta / size));
        int page = Math.round(to);
        position.currentPage.setInt(page);
        position.offsetFraction.setFloat(to - page);
        remeasure();
        return (to - from) * size;
    }

    /** Settles on the nearest page, or the next one in the fling's direction when fast enough. */
    public void settle(float velocity) {
        float at = currentPage() + position.offsetFraction.floatValue();
        int page = Math.abs(velocity) > 0.3f ? (int) (velocity > 0 ? Math.ceil(at) : Math.floor(at)) : Math.round(at);
        target = Math.max(0, Math.min(page, getSize() - 1));
        frameNanos = 0;
        android.view.Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long nanos) {
        if (target < 0) return;
        float ms = frameNanos == 0 ? 16 : (nanos - frameNanos) / 1e6f, at = currentPage() + position.offsetFraction.floatValue();
        frameNanos = nanos;
        float next = Math.abs(target - at) < 0.002f ? target : at + (target - at) * Math.min(1, ms / 80);
        position.currentPage.setInt(Math.round(next));
        position.offsetFraction.setFloat(next - Math.round(next));
        remeasure();
        if (next != target) android.view.Choreographer.getInstance().postFrameCallback(this);
        else target = -1;
    }

    void remeasure() {
        Job2 job = (Job2) jobState.getValue();
        if (job != null) job.execute();
    }

    static Object save(MeasuredBase state) {
        return new Object[] {state.currentPage(), state.position.offsetFraction.floatValue(), state.getSize()};
    }

    static Object restore(Object saved) {
        Object[] values = (Object[]) saved;
        return new MeasuredValue((Integer) values[0], (Float) values[1], () -> values[2]);
    }
}
