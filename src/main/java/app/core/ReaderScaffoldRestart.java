/*
 * Captures the arguments of one ReaderScaffold call so the recompose scope can run it again.
 * invoke casts the composer it is handed and calls ReaderScaffold with exactly the stored values,
 * so the replay shows the state from when the block was made, not newer values. The incoming
 * changed argument is ignored. Because the arguments go by position, the fields must be kept in
 * ReaderScaffold's parameter order, and any new parameter needs both a field here and a slot in
 * the constructor.
 */
package app.core;

/** Restart block of ReaderUtils.ReaderScaffold: composes it again with the same arguments. */
public final class ReaderScaffoldRestart implements Function2 {
    final String docType;
    final String title;
    final int searchHintRes;
    final SearchState searchState;
    final long backgroundColor;
    final int labelPage;
    final int labelTotal;
    final boolean forceChrome;
    final Function1 onChromeVisibleChange;
    final Action2 onBack;
    final Action2 onOpenSearch;
    final Function1 onSearchQueryChange;
    final Action2 onSearchSubmit;
    final Function1 onNavigateMatch;
    final Action2 onCloseSearch;
    final Action2 onOutlineClick;
    final Function1 onSeekToPage;
    final String pageLabel;
    final int currentPage;
    final int pageCount;
    final ComposableFunction content;
    /**
     * Only one changed word is kept. ReaderScaffold takes no default mask, so every argument here
     * is required.
     */
    final int changedFlags;

    public ReaderScaffoldRestart(String docType, String title, int searchHintRes, SearchState searchState, long backgroundColor, int labelPage, int labelTotal, boolean forceChrome, Function1 onChromeVisibleChange, Action2 onBack, Action2 onOpenSearch, Function1 onSearchQueryChange, Action2 onSearchSubmit, Function1 onNavigateMatch, Action2 onCloseSearch, Action2 onOutlineClick, Function1 onSeekToPage, String pageLabel, int currentPage, int pageCount, ComposableFunction content, int changedFlags) {
        this.docType = docType;
        this.title = title;
        this.searchHintRes = searchHintRes;
        this.searchState = searchState;
        this.backgroundColor = backgroundColor;
        this.labelPage = labelPage;
        this.labelTotal = labelTotal;
        this.forceChrome = forceChrome;
        this.onChromeVisibleChange = onChromeVisibleChange;
        this.onBack = onBack;
        this.onOpenSearch = onOpenSearch;
        this.onSearchQueryChange = onSearchQueryChange;
        this.onSearchSubmit = onSearchSubmit;
        this.onNavigateMatch = onNavigateMatch;
        this.onCloseSearch = onCloseSearch;
        this.onOutlineClick = onOutlineClick;
        this.onSeekToPage = onSeekToPage;
        this.pageLabel = pageLabel;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bit 0 is set on the stored flags; Compose reads it as a forced recomposition, so the
        // scaffold body is run and not skipped.
        ReaderUtils.ReaderScaffold(docType, title, searchHintRes, searchState, backgroundColor, labelPage, labelTotal, forceChrome, onChromeVisibleChange, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, onOutlineClick, onSeekToPage, pageLabel, currentPage, pageCount, content, (Composer) composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
