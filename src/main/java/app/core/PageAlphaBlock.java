package app.core;

/**
 * The graphics-layer block of a PDF page in the list: it shifts the page sideways by the zoomed
 * list's pan offset (OffsetUpdater keeps that offset within the overflow of the zoomed pages).
 */
public final class PageAlphaBlock implements Function1 {
    public final float offsetX;
    public final int tag;

    public PageAlphaBlock(float offsetX, int tag) {
        this.offsetX = offsetX;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object layer) {
        ((GraphicsLayerState) layer).translationX = offsetX;
        return UnitValue.INSTANCE;
    }
}
