package app.core;

/**
 * The list zoom of the PDF scroll mode, handed to each page (through PageItemContent and
 * PageContentLambda's index form): a pinch or a double tap on a page scales zoomScale within 1..4,
 * keeping the touched point in place by scrolling the list and shifting zoomOffset.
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

    /** Zooms by scale about x on a page and y pixels of page below the first shown page's top. */
    @Override
    public Object invoke(Object scale, Object x, Object y) {
        // containerHeight holds the width the pages are laid out across
        float width = containerHeight.getInt(), available = width - density.toPxFloat(padding);
        float before = zoomScale.floatValue(), after = MathUtil.clamp(before * (Float) scale, 1.0F, 4.0F);
        float ratio = after / before;
        float overflow = Math.max(0.0F, (after * available - width) / 2.0F);
        float offset = zoomOffset.floatValue() + (ratio - 1.0F) * (before * available / 2.0F - (Float) x);
        zoomScale.setFloat(after);
        Controller.setScaleFloat(zoomOffset, MathUtil.clamp(offset, -overflow, overflow));
        listState.scrollBy((ratio - 1.0F) * (Float) y);
        return UnitValue.INSTANCE;
    }

    /** A pinch (scale) or, with no scale, a double tap (toggling fit and 2) at x, y of page. */
    @Override
    public Object transform(Integer page, Object x, Object y, Object unused, Number scale) {
        float before = zoomScale.floatValue();
        float available = containerHeight.getInt() - density.toPxFloat(padding);
        float above = listState.scrollPosition.offsetState.getInt() + (Float) y;
        for (int i = listState.getFirstVisibleItemIndex(); i < page; i++) {
            above += before * available / owner.getPageScale(i, compact);
        }
        return invoke(scale != null ? scale.floatValue() : before > 1.001F ? 0.25F : 2.0F, x, above);
    }
}
