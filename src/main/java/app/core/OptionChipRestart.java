/*
 * Stores OptionChip's arguments so that it can be composed again. invoke ignores the changed
 * argument it receives and passes the stored flags with bit 0 set.
 */
package app.core;

/** Restart block of ReaderUtils.OptionChip: composes it again with the same arguments. */
public final class OptionChipRestart implements Function2 {
    final String label;
    final boolean selected;
    final Action2 onClick;
    final Modifier modifier;
    final int changedFlags;

    public OptionChipRestart(String label, boolean selected, Action2 onClick, Modifier modifier, int changedFlags) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The argument order differs from the field order: flags come first, then label, composer,
        // onClick, modifier and selected.
        ReaderUtils.OptionChip(changedFlags | 1, label, (Composer) composer, onClick, modifier, selected);
        return UnitValue.INSTANCE;
    }
}
