package app.core;

/** The graphics-layer block of a PDF page that is not full screen: it draws the page at alpha. */
public final class PageAlphaBlock implements Function1 {
    public final float alpha;
    public final int tag;

    public PageAlphaBlock(float alpha, int tag) {
        this.alpha = alpha;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object layer) {
        ((GraphicsLayerState) layer).alpha = alpha;
        return UnitValue.INSTANCE;
    }
}
