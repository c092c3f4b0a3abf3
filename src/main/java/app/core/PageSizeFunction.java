package app.core;

/**
 * The per-page slot that the PDF list hands to each page (through PageItemContent and
 * PageContentLambda's index form). The page view lays out and draws the page itself, so the
 * slot composes nothing of its own.
 */
public final class PageSizeFunction implements DragCallback, Transformer {
    public final Controller owner;
    public final boolean compact;
    public final Density2 density;
    public final Scroller listState;
    public final float padding;
    public final IntState containerHeight;
    public final AnimatedValue zoomScale, zoomOffset;

    public PageSizeFunction(Controller owner, boolean compact, Density2 density, Scroller listState, float padding,
            IntState containerHeight, AnimatedValue zoomScale, AnimatedValue zoomOffset) {
        this.owner = owner;
        this.compact = compact;
        this.density = density;
        this.listState = listState;
        this.padding = padding;
        this.containerHeight = containerHeight;
        this.zoomScale = zoomScale;
        this.zoomOffset = zoomOffset;
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        return UnitValue.INSTANCE;
    }

    @Override
    public Object transform(Integer page, Object scope, Object composer, Object changed, Number extra) {
        return UnitValue.INSTANCE;
    }
}
