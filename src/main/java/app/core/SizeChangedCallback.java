package app.core;

/**
 * onSizeChanged of the PDF page area (id 4): stores its height, then its width, in pixels. Controller names the
 * first state measuredWidth, but the page taps take the second as the width that they split into thirds.
 */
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
        ((AnimatedValue) first).setFloat((float) (int) packed);
        ((AnimatedValue) second).setFloat((float) (int) (packed >> 32));
        return UnitValue.INSTANCE;
    }
}
