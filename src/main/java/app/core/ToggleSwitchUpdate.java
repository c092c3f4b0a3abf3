/*
 * Stores the arguments of one SwitchKt.ToggleSwitch call, and invoke repeats that call with the
 * composer it receives, then returns the unit value.
 */
package app.core;

/** Recomposes SwitchKt.ToggleSwitch with its arguments. */
public final class ToggleSwitchUpdate implements Function2 {
    final ToggleState state;
    final Action2 onToggle;
    final Modifier modifier;
    final boolean enabled;
    final SwitchColors colors;
    final int changed;

    public ToggleSwitchUpdate(ToggleState state, Action2 onToggle, Modifier modifier, boolean enabled, SwitchColors colors, int changed) {
        this.state = state;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The flags are passed with their lowest bit set, and invoke's second argument is ignored.
        SwitchKt.ToggleSwitch(state, onToggle, modifier, enabled, colors, (Composer) composer, changed | 1);
        return UnitValue.INSTANCE;
    }
}
