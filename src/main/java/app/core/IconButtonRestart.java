/*
 * Stores every argument of one ToolbarIconButton call so that the composition can compose it
 * again; invoke replays the call with these values and the composer it is given.
 */
package app.core;

/** Restart block of ReaderUtils.ToolbarIconButton: composes it again with the same arguments. */
public final class IconButtonRestart implements Function2 {
    final int iconRes;
    final int descriptionRes;
    final Modifier modifier;
    final long tint;
    final boolean enabled;
    final Action2 onClick;
    final int changedFlags;
    final int defaultFlags;

    public IconButtonRestart(int iconRes, int descriptionRes, Modifier modifier, long tint, boolean enabled, Action2 onClick, int changedFlags, int defaultFlags) {
        this.iconRes = iconRes;
        this.descriptionRes = descriptionRes;
        this.modifier = modifier;
        this.tint = tint;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The lowest bit is set on the stored changed flags before they are passed on, and the
        // second argument of invoke is not used.
        ReaderUtils.ToolbarIconButton(iconRes, descriptionRes, modifier, tint, enabled, onClick, (Composer) composer, changedFlags | 1, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
