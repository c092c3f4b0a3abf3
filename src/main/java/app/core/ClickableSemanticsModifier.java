package app.core;

/** The clickable's semantics (label, role, action); there is no semantics tree here, so it adds nothing. */
public final class ClickableSemanticsModifier implements DragCallback {
    public final boolean enabled;
    public final String label;
    public final ClickAction role;
    public final Action2 onClick;

    public ClickableSemanticsModifier(boolean enabled, String label, ClickAction role, Action2 onClick) {
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return modifier;
    }
}
