package app.core;

/** A horizontal slide offset: offset maps the full width to the x offset. */
public final class FloatAnimationMapper {
    public final Function1 offset;

    public FloatAnimationMapper(int kind, Function1 offset) {
        this.offset = offset;
    }

    public int offsetX(int fullWidth) {
        return (Integer) offset.invoke(fullWidth);
    }
}
