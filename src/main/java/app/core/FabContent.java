package app.core;

import cn.lanmelin.office.MainActivity;

/**
 * Kind 0 (palette, content): AppTheme's body, which provides the colour palette and draws the content.
 * Kind 1 (MainActivity, overlayOpen): the settings page that slides over the home screen.
 */
public final class FabContent extends AbstractFunction implements Function2 {
    public final Object owner;
    public final int kind;
    public final Object value;

    public FabContent(Object owner, int kind, Object value) {
        super(2);
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else if (kind == 0) {
            StateFactory.b(ThemeColors.darkPalette.a(owner), (ComposableFunction) value, c, 8);
        } else {
            SettingsPanel.settingsPage((MainActivity) owner, (MutableState) value, c);
        }
        return UnitValue.INSTANCE;
    }
}
