package app.core;

/** Slot content of ColorSchemeDefaults' Default slots, light and dark; it draws nothing of its own. */
public final class DefaultSlotContent implements Function2 {
    public static final DefaultSlotContent light = new DefaultSlotContent(), dark = new DefaultSlotContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        return UnitValue.INSTANCE;
    }
}
