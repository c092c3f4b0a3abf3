/*
 * Captures one ReaderTopBar call: its title, search state and callbacks, its icon resources and
 * its three flag words. invoke replays the call with the composer the scope hands over. The fields
 * go by position, so they must follow ReaderTopBar's parameter order.
 */
package app.core;

/** Restart block of ReaderUtils.ReaderTopBar: composes it again with the same arguments. */
public final class ReaderTopBarRestart implements Function2 {
    final String title;
    final int searchHintRes;
    final SearchState searchState;
    final Action2 onBack;
    final Action2 onOpenSearch;
    final Function1 onSearchQueryChange;
    final Action2 onSearchSubmit;
    final Function1 onNavigateMatch;
    final Action2 onCloseSearch;
    final ComposableFunction actions;
    final int backIconRes;
    final int backDescriptionRes;
    final int changedFlags;
    final int changedFlags1;
    /**
     * This is a bitmask of the arguments that took their defaults in the first call, so the replay
     * picks the same defaults.
     */
    final int defaultFlags;

    public ReaderTopBarRestart(String title, int searchHintRes, SearchState searchState, Action2 onBack, Action2 onOpenSearch, Function1 onSearchQueryChange, Action2 onSearchSubmit, Function1 onNavigateMatch, Action2 onCloseSearch, ComposableFunction actions, int backIconRes, int backDescriptionRes, int changedFlags, int changedFlags1, int defaultFlags) {
        this.title = title;
        this.searchHintRes = searchHintRes;
        this.searchState = searchState;
        this.onBack = onBack;
        this.onOpenSearch = onOpenSearch;
        this.onSearchQueryChange = onSearchQueryChange;
        this.onSearchSubmit = onSearchSubmit;
        this.onNavigateMatch = onNavigateMatch;
        this.onCloseSearch = onCloseSearch;
        this.actions = actions;
        this.backIconRes = backIconRes;
        this.backDescriptionRes = backDescriptionRes;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Only the first changed word gets bit 0, the forced-recomposition flag. changedFlags1 and
        // defaultFlags pass unchanged, and invoke's changed argument is dropped.
        ReaderUtils.ReaderTopBar(title, searchHintRes, searchState, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, actions, backIconRes, backDescriptionRes, (Composer) composer, changedFlags | 1, changedFlags1, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
