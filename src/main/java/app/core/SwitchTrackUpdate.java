package app.core;

/** Recomposes SwitchKt.SwitchTrack with its arguments. */
public final class SwitchTrackUpdate implements Function2 {
    final boolean enabled;
    final ToggleState toggleState;
    final Modifier modifier;
    final SwitchColors colors;
    final int changed;

    public SwitchTrackUpdate(boolean enabled, ToggleState toggleState, Modifier modifier, SwitchColors colors, int changed) {
        this.enabled = enabled;
        this.toggleState = toggleState;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        SwitchKt.SwitchTrack(enabled, toggleState, modifier, colors, (Composer) composer, changed | 1);
        return UnitValue.INSTANCE;
    }
}
