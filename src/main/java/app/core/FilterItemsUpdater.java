/*
 * Keeps the arguments of one filterChips call so the Compose runtime can repeat it when it
 * restarts the chip row.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** Restart lambda of MainActivity.filterChips: composes the chip row again with (composer, changed | 1). */
public final class FilterItemsUpdater extends AbstractFunction implements Function2 {
    public final MainActivity owner;
    public final FileFilter fileFilter;
    public final Function1 onFilterChange;
    public final int changed;

    public FilterItemsUpdater(MainActivity owner, FileFilter fileFilter, Function1 onFilterChange, int changed) {
        super(2);
        this.owner = owner;
        this.fileFilter = fileFilter;
        this.onFilterChange = onFilterChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Replays the saved flags with the lowest bit set and ignores the runtime's changed
        // argument; only the composer comes from the call.
        owner.filterChips(fileFilter, onFilterChange, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
