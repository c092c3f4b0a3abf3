package app.core;

/**
 * The state of a lazy list: the first shown item and how far it is scrolled off, how many items the
 * last layout showed, and whether a drag is going on.
 */
public final class Scroller implements android.view.Choreographer.FrameCallback {
    /** The position: first item index and its scrolled-off pixels. */
    public static final class Position {
        public final IntState indexState = new IntState(0), offsetState = new IntState(0);
    }

    /** Whether the list is being dragged. */
    public static final class Drag extends MutableState {
        Drag() {
            super(false, Alignments.structuralPolicy);
        }

        public boolean isActive() {
            return (Boolean) getValue();
        }
    }

    public final Position scrollPosition = new Position();
    public final Drag dragState = new Drag();
    /** Items that the last layout showed (at least one while the list is not empty). */
    public final IntState visibleCount = new IntState(1);
    public int itemCount;
    /** Where and when the drag was last, its speed (px/ms) and the last fling frame. */
    float touch, velocity;
    long touchTime, frameNanos;
    /** The list's layout node, laid out again on a scroll. */
    LayoutNode node;

    public int getFirstVisibleItemIndex() {
        return scrollPosition.indexState.getInt();
    }

    /** Scrolls by delta pixels (not past the start); the layout settles index and offset. */
    public float scrollBy(float delta) {
        IntState index = scrollPosition.indexState, offset = scrollPosition.offsetState;
        int from = (Integer) offset.held, to = Math.round(from + delta);
        if (to < 0 && (Integer) index.held == 0) to = 0;
        offset.setInt(to);
        if (node != null) node.invalidate();
        return to - from;
    }

    /** Goes on scrolling at velocity (px/ms), slowing down, frame by frame. */
    public void fling(float velocity) {
        this.velocity = velocity;
        frameNanos = 0;
        android.view.Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long nanos) {
        float ms = frameNanos == 0 ? 16 : (nanos - frameNanos) / 1e6f;
        frameNanos = nanos;
        if (Math.abs(velocity) < 0.05f || scrollBy(velocity * ms) == 0) return;
        velocity *= (float) Math.exp(-ms / 325);
        android.view.Choreographer.getInstance().postFrameCallback(this);
    }

    /** Shows the item at index first. */
    public void scrollToItem(int index) {
        scrollPosition.indexState.setInt(index);
        scrollPosition.offsetState.setInt(0);
    }
}
