package app.core;

/** onSizeChanged callback (kind 0): stores the measured width in the strip-width state. */
public final class LayoutMeasure implements Function1 {
    public final IntState width;
    public final int kind;

    public LayoutMeasure(IntState width, int kind) {
        this.width = width;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size) {
        width.setIntValue((int) (((Sizes) size).packed >> 32));
        return UnitValue.INSTANCE;
    }
}
