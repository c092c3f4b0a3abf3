package app.core;

/** Slot content of ColorSchemeDefaults' Default slots: light is the row menu's remove_recent label; dark draws nothing. */
public final class DefaultSlotContent implements Function2 {
    public static final Function2 light = ComposeActionLambda.INSTANCE_THREE;
    public static final DefaultSlotContent dark = new DefaultSlotContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        return UnitValue.INSTANCE;
    }
}
