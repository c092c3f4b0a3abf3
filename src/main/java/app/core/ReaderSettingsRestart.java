/*
 * Holds the two arguments of a ReaderSettingsSheet call. When the recompose scope fires, it calls
 * the sheet again with them.
 */
package app.core;

/** Restart block of ReaderUtils.ReaderSettingsSheet: composes it again with the same arguments. */
public final class ReaderSettingsRestart implements Function2 {
    final boolean supportsLayout;
    final Action2 onDismiss;
    final int changedFlags;

    public ReaderSettingsRestart(boolean supportsLayout, Action2 onDismiss, int changedFlags) {
        this.supportsLayout = supportsLayout;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The low bit is set on the stored flags to force the body to run; invoke's own changed
        // argument is not used.
        ReaderUtils.ReaderSettingsSheet(supportsLayout, onDismiss, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
