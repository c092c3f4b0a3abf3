package app.core;

/** A state that can be read; animateColor gives one whose colour follows its target. */
public interface AnimatedColorState extends StateValue {
    /** animateColorAsState: a ColorValue state moving to color along spec. */
    static AnimatedValue animateColor(long color, AnimationSpec spec, Composer composer, int changed, int defaults) {
        return AnimatedValue.animate(new ColorValue(color), spec, composer);
    }
}
