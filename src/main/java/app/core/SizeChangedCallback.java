package app.core;

/** onSizeChanged of the PDF page area (id 4): stores the measured width and height in pixels. */
public final class SizeChangedCallback implements Function1 {
    public final Object first;
    public final int id;
    public final Object second;

    public SizeChangedCallback(Object first, int id, Object second) {
        this.first = first;
        this.id = id;
        this.second = second;
    }

    @Override
    public Object invoke(Object size) {
        long packed = ((Sizes) size).packed;
        ((AnimatedValue) first).setFloat((float) (int) (packed >> 32));
        ((AnimatedValue) second).setFloat((float) (int) packed);
        return UnitValue.INSTANCE;
    }
}
