/*
 * Composable content for the reader's top bar. It either skips, or builds an actions lambda from
 * the bar-lock fields and passes it, with the title, search state and every search callback,
 * straight through to ReaderUtils.ReaderTopBar. The stored fields stay fixed once the object is
 * built.
 */
package app.core;

import android.content.Context;

/** The reader scaffold's top bar: ReaderUtils.ReaderTopBar with the bar-lock button as its action. */
public final class TopBarContent implements Function2 {
    final String title;
    final int searchHintRes;
    final SearchState searchState;
    final Action2 onBack, onOpenSearch, onSearchSubmit, onCloseSearch;
    final Function1 onSearchQueryChange, onNavigateMatch, onChromeVisibleChange;
    final MutableState barsPinned;
    final Context context;
    final String docType;

    public TopBarContent(String title, int searchHintRes, SearchState searchState, Action2 onBack, Action2 onOpenSearch, Function1 onSearchQueryChange,
                         Action2 onSearchSubmit, Function1 onNavigateMatch, Action2 onCloseSearch, MutableState barsPinned, Context context, String docType,
                         Function1 onChromeVisibleChange) {
        this.title = title;
        this.searchHintRes = searchHintRes;
        this.searchState = searchState;
        this.onBack = onBack;
        this.onOpenSearch = onOpenSearch;
        this.onSearchQueryChange = onSearchQueryChange;
        this.onSearchSubmit = onSearchSubmit;
        this.onNavigateMatch = onNavigateMatch;
        this.onCloseSearch = onCloseSearch;
        this.barsPinned = barsPinned;
        this.context = context;
        this.docType = docType;
        this.onChromeVisibleChange = onChromeVisibleChange;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two bits of changed equal 2 and the composer allows skipping, the previous
        // output is kept and nothing below runs.
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // The fixed key identifies this lambda's group in the composer, and
            // ViewerToolbarContent receives only barsPinned, context, docType and
            // onChromeVisibleChange.
            ComposableFunction actions = ComposableLambdas.composableLambda(-1592553471,
                    new ViewerToolbarContent(barsPinned, context, docType, onChromeVisibleChange), c);
            // 0xc00 leaves the back icon and its description to their defaults.
            ReaderUtils.ReaderTopBar(title, searchHintRes, searchState, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch,
                    onCloseSearch, actions, 0, 0, c, 0, 0, 0xc00);
        }
        // The unit value is returned on both the skip path and the compose path.
        return UnitValue.INSTANCE;
    }
}
