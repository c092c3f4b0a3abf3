/*
 * Captures one call's worth of arguments to MainActivity.searchBar: the active flag, the query
 * text, the selected filter, the query and filter change callbacks, the search, close and
 * active-change actions, and the change flags. invoke replays that call on the same activity with
 * the composer it is given, so the search bar is composed again with exactly these values.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** Restart lambda of MainActivity.searchBar: composes the top bar again with (composer, changed | 1). */
public final class TopBarSearchUpdater extends AbstractFunction implements Function2 {
    public final MainActivity owner;
    public final boolean active;
    public final String query;
    public final FileFilter selectedFilter;
    public final Function1 onQueryChange;
    public final Function1 onFilterChange;
    public final Action2 onSearch;
    public final Action2 onClose;
    public final Action2 onActiveChange;
    /**
     * These are the flags of the captured call, to which invoke adds the lowest bit.
     */
    public final int changed;

    public TopBarSearchUpdater(MainActivity owner, boolean active, String query, FileFilter selectedFilter, Function1 onQueryChange, Function1 onFilterChange, Action2 onSearch, Action2 onClose, Action2 onActiveChange, int changed) {
        super(2);
        this.owner = owner;
        this.active = active;
        this.query = query;
        this.selectedFilter = selectedFilter;
        this.onQueryChange = onQueryChange;
        this.onFilterChange = onFilterChange;
        this.onSearch = onSearch;
        this.onClose = onClose;
        this.onActiveChange = onActiveChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The captured flags, not the shadowing changed parameter, are passed, with bit 1 set.
        owner.searchBar(active, query, selectedFilter, onQueryChange, onFilterChange, onSearch, onClose, onActiveChange, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
