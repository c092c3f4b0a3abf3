package app.core;

/**
 * The PDF container's layout callback: stores its width, then its height, in pixels. Controller names the first
 * state containerHeight, but lays pages out across it and renders them at its size, so it holds the width.
 */
public final class PlacementCallback implements Function1 {
    public final IntState containerHeight;
    public final IntState containerWidth;
    public final int tag;

    public PlacementCallback(IntState containerHeight, IntState containerWidth, int tag) {
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object size) {
        long packed = ((Sizes) size).packed;
        containerHeight.setInt((int) (packed >> 32));
        containerWidth.setInt((int) packed);
        return UnitValue.INSTANCE;
    }
}
