package app.core;

/** Recomposes SwitchKt.Switch with its arguments. */
public final class SwitchUpdate implements Function2 {
    final boolean checked, isEnabled;
    final Function1 onCheckedChange;
    final ModifierCompanion modifier;
    final SwitchColors colors;
    final int changed;

    public SwitchUpdate(boolean checked, Function1 onCheckedChange, ModifierCompanion modifier, boolean isEnabled, SwitchColors colors, int changed) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        SwitchKt.Switch(checked, onCheckedChange, modifier, isEnabled, colors, (Composer) composer, changed | 1);
        return UnitValue.INSTANCE;
    }
}
