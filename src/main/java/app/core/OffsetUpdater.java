/*
 * Applies a two-value drag delta. The first value moves an animated offset, clamped to the
 * overflow of the scaled content, and the second scrolls the Scroller by its negation.
 */
package app.core;

public final class OffsetUpdater implements Function2 {
    public final Density2 density;
    public final Scroller scroller;
    public final float padding;
    public final IntState viewportSize;
    public final AnimatedValue offset;
    public final AnimatedValue scale;

    public OffsetUpdater(Density2 density, Scroller scroller, float padding, IntState viewportSize, AnimatedValue offset, AnimatedValue scale) {
        this.density = density;
        this.scroller = scroller;
        this.padding = padding;
        this.viewportSize = viewportSize;
        this.offset = offset;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        IntState intState = this.viewportSize;
        // Viewport size minus the padding in pixels is the content extent before scaling.
        float available = intState.getInt() - this.density.toPxFloat(this.padding);
        AnimatedValue animatedFloat = this.offset;
        float current = animatedFloat.floatValue();
        // Half of the overflow of the scaled content is the allowed offset range
        float f2 = (this.scale.floatValue() * available - intState.getInt()) / 2.0f;
        // Content no larger than the viewport gets a range of 0, which pins the offset. Example: a
        // viewport of 1000, 40 px of padding and scale 2 give (1920 − 1000) / 2 = 460, so a
        // current 450 plus a delta of 20 clamps to 460. At scale 1 the range would be negative and
        // becomes 0.
        if (f2 < 0.0f) {
            f2 = 0.0f;
        }
        Controller.setScaleFloat(animatedFloat, MathUtil.clamp(current + floatValue, -f2, f2));
        this.scroller.scrollBy(-floatValue2);
        return UnitValue.INSTANCE;
    }
}
