package app.core;

/** The position of a scrolling column (0 to maxValue pixels). */
public final class ScrollState {
    public final IntState valueState = new IntState(0);
    public int maxValue;
    /** Where the drag was last, and the scrolled node. */
    public float touch;
    public LayoutNode node;

    public int getValue() {
        return valueState.getInt();
    }

    /** Scrolls by delta within 0..maxValue; gives what was used. */
    public float scrollBy(float delta) {
        int from = (Integer) valueState.held, to = MathUtil.clamp(Math.round(from + delta), 0, maxValue);
        valueState.setInt(to);
        if (node != null) node.invalidate();
        return to - from;
    }
}
