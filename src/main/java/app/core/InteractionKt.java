package app.core;

/** Ripple indications. */
public final class InteractionKt {
    /** The ripple shown on a press (bounded or of the given radius); it is not drawn here. */
    public static final IndicationInstance RIPPLE = new IndicationInstance() {
    };

    public static IndicationInstance rememberInteraction(boolean bounded, float radius, Composer composer, int changed, int defaults) {
        return RIPPLE;
    }
}
