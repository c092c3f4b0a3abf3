/*
 * Composes the top bar's row for an animated search: the constructor captures the callbacks and
 * state, and invoke lays out a full-width row whose children are vertically centred. It then
 * branches on the Boolean target state supplied by the animation. When open, the row shows a back
 * button, a query field that fills the remaining width and, only for a non-empty query, a clear
 * button. When closed, it shows the app name and a search button. Each branch runs in its own
 * replace group, so the composer keeps the two layouts apart.
 */
package app.core;

import androidx.compose.foundation.layout.c;

import cn.lanmelin.office.R;

/**
 * Content of the home top bar's animated search (target state = search open): open, a back button,
 * the query field and a clear button; closed, the app name and a search button.
 */
public final class SearchBarLambda extends AbstractFunction implements Function4 {
    public final Function1 onQueryChange;
    public final Action2 onClose;
    public final Action2 onActiveChange;
    public final FileFilter selectedFilter;
    public final DensityLocal keyboardController;
    public final Action2 onSearch;
    public final String query;
    public final FocusRequester focusRequester;
    public final Function1 onFilterChange;

    public SearchBarLambda(Function1 onQueryChange, Action2 onClose, Action2 onActiveChange, FileFilter selectedFilter, DensityLocal keyboardController, Action2 onSearch, String query, FocusRequester focusRequester, Function1 onFilterChange) {
        super(4);
        this.onQueryChange = onQueryChange;
        this.onClose = onClose;
        this.onActiveChange = onActiveChange;
        this.selectedFilter = selectedFilter;
        this.keyboardController = keyboardController;
        this.onSearch = onSearch;
        this.query = query;
        this.focusRequester = focusRequester;
        this.onFilterChange = onFilterChange;
    }

    @Override
    public final Object invoke(Object scope, Object targetState, Object composer, Object changed) {
        Composer k = (Composer) composer;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // This opens the row node that the final endGroup(true) closes, so whichever branch runs
        // places its children inside this row.
        IconButtons.layoutNode(k, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.centerVertically, k, 48), c.c(modifier, 1.0F));
        if ((Boolean) targetState) {
            k.startReplaceGroup(-1192737386);
            ItemContentLambda.iconButton(onClose, R.drawable.ic_back, k);
            // The field takes the leftover width through weight and is attached to focusRequester,
            // so focus can be moved into it from outside this lambda.
            TextInputs.textField(query, onQueryChange, androidx.compose.ui.focus.a.a(FillSpacer.weight(), focusRequester), false, null, null, new ColorSet(null, null, new ActionHandler3(7, keyboardController), 47), true, 0, 0, null, null, null, null, k, 0, 16248);
            k.startReplaceGroup(-1192737388);
            // query is a captured value, so the clear button empties the field by sending an empty
            // string through onQueryChange. The button exists only while there is text to clear.
            if (!query.isEmpty()) {
                ItemContentLambda.iconButton(() -> onQueryChange.invoke(""), R.drawable.ic_close, k);
            }
            // The first endGroup closes the clear-button group and the second closes the open
            // branch. The two calls must mirror the two starts.
            k.endGroup(false);
            k.endGroup(false);
        } else {
            k.startReplaceGroup(-1192737387);
            TextDisplay.text(PrefsHolder.stringResource(R.string.app_name, k), FillSpacer.weight(), ((AppColors) k.consume(ThemeKt.defaultTheme)).primaryText, DimensionKt.sp(20), FontWeights.bold, 0L, null, 0L, 0, false, 1, 0, null, k, 199680, 0, 131026);
            ItemContentLambda.iconButton(onActiveChange, R.drawable.ic_search, k);
            k.endGroup(false);
        }
        // This closes the row node opened at the top, after either branch has added its children.
        k.endGroup(true);
        return UnitValue.INSTANCE;
    }
}
