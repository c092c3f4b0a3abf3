package app.core;

/**
 * The page-scroll accessibility actions of a scrolling text field, by kind: 0 left, 1 right, 2 up,
 * 3 down, each by the scrolled node's width or height. True when it moved.
 */
public final class ScrollPageAction implements Action2 {
    public final MeasuredValue layout;
    public final ScrollState state;
    public final int kind;

    public ScrollPageAction(MeasuredValue layout, ScrollState state, int kind) {
        this.layout = layout;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        LayoutNode node = state.node;
        int page = node == null || node.outer == null ? 0 : kind < 2 ? node.outer.width : node.outer.height;
        return state.scrollBy(kind % 2 == 0 ? -page : page) != 0f;
    }
}
