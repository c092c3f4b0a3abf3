package app.core;

/**
 * A slide's offset function: from the content's size (Sizes) to where it slides from or to
 * (TimeValue). offset maps the full width (kinds 0 and 2) or the full height (kinds 1 and 3) to the
 * offset along it.
 */
public final class FloatAnimationMapper implements Function1 {
    public final Function1 offset;
    public final boolean vertical;

    public FloatAnimationMapper(int kind, Function1 offset) {
        this.offset = offset;
        vertical = (kind & 1) != 0;
    }

    @Override
    public Object invoke(Object size) {
        long packed = ((Sizes) size).value;
        int along = (Integer) offset.invoke(vertical ? (int) packed : (int) (packed >> 32));
        return new TimeValue(vertical ? BaseLayerView.packSize(0, along) : BaseLayerView.packSize(along, 0));
    }
}
