/*
 * Restart callback for MainActivity.emptyState. It holds the arguments of one call, and when the
 * composer invokes it, it calls emptyState again with them. kind is stored but does not change
 * what invoke does.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** Restart lambda of MainActivity.emptyState (kind 0: the empty box, 1: the searching box; both compose it again). */
public final class EmptyStateUpdater extends AbstractFunction implements Function2 {
    public final MainActivity owner;
    public final FileFilter fileFilter;
    public final boolean isSearching;
    public final boolean hasQuery;
    public final int changed;
    public final int kind;

    public EmptyStateUpdater(MainActivity owner, FileFilter fileFilter, boolean isSearching, boolean hasQuery, int changed, int kind) {
        super(2);
        this.owner = owner;
        this.fileFilter = fileFilter;
        this.isSearching = isSearching;
        this.hasQuery = hasQuery;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Passes the changed flags saved at construction, ORed with 1; the changed value that
        // invoke receives is not used.
        owner.emptyState(fileFilter, isSearching, hasQuery, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
