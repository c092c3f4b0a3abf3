package app.core;

/** The PDF container's layout callback: stores its height and width in pixels. */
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
        containerHeight.setInt((int) packed);
        containerWidth.setInt((int) (packed >> 32));
        return UnitValue.INSTANCE;
    }
}
