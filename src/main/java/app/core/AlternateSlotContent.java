package app.core;

/** Slot content of ColorSchemeDefaults' Alternate slots, light and dark; it draws nothing of its own. */
public final class AlternateSlotContent implements Function2 {
    public static final AlternateSlotContent light = new AlternateSlotContent(), dark = new AlternateSlotContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        return UnitValue.INSTANCE;
    }
}
