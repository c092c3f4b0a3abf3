/*
 * Stores every argument of one ReaderLayout call, together with its changed and default bitmasks.
 * When the recompose scope runs this block, invoke replays the call with the composer it is
 * handed. The changed argument that invoke receives is ignored, and only the stored flags are
 * used. Arguments are passed by position, so the field order in the call must follow
 * ReaderLayout's parameter list whenever that list changes.
 */
package app.core;

/** Restart block of ReaderUtils.ReaderLayout: composes it again with the same arguments. */
public final class ReaderLayoutRestart implements Function2 {
    final String title;
    final int searchHintRes;
    final SearchState searchState;
    final long backgroundColor;
    final Action2 onBack;
    final Action2 onOpenSearch;
    final Function1 onSearchQueryChange;
    final Action2 onSearchSubmit;
    final Function1 onNavigateMatch;
    final Action2 onCloseSearch;
    final ComposableFunction actions;
    final Function2 bottomContent;
    final boolean showTopBar;
    final int backIconRes;
    final int backDescriptionRes;
    final ComposableFunction content;
    /**
     * These are the changed bitmasks of the original call; ReaderLayout's parameters do not fit
     * into one int, so a second word is needed.
     */
    final int changedFlags;
    final int changedFlags1;
    /**
     * Bitmask of the parameters left at their defaults, passed back unchanged so the same defaults
     * apply again.
     */
    final int defaultFlags;

    public ReaderLayoutRestart(String title, int searchHintRes, SearchState searchState, long backgroundColor, Action2 onBack, Action2 onOpenSearch, Function1 onSearchQueryChange, Action2 onSearchSubmit, Function1 onNavigateMatch, Action2 onCloseSearch, ComposableFunction actions, Function2 bottomContent, boolean showTopBar, int backIconRes, int backDescriptionRes, ComposableFunction content, int changedFlags, int changedFlags1, int defaultFlags) {
        this.title = title;
        this.searchHintRes = searchHintRes;
        this.searchState = searchState;
        this.backgroundColor = backgroundColor;
        this.onBack = onBack;
        this.onOpenSearch = onOpenSearch;
        this.onSearchQueryChange = onSearchQueryChange;
        this.onSearchSubmit = onSearchSubmit;
        this.onNavigateMatch = onNavigateMatch;
        this.onCloseSearch = onCloseSearch;
        this.actions = actions;
        this.bottomContent = bottomContent;
        this.showTopBar = showTopBar;
        this.backIconRes = backIconRes;
        this.backDescriptionRes = backDescriptionRes;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bit 0 is ORed into the first changed word; Compose reads that bit as a forced
        // recomposition, so the replayed call runs its body and does not skip it. The second word
        // and the default mask are passed on as stored.
        ReaderUtils.ReaderLayout(title, searchHintRes, searchState, backgroundColor, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, actions, bottomContent, showTopBar, backIconRes, backDescriptionRes, content, (Composer) composer, changedFlags | 1, changedFlags1, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
