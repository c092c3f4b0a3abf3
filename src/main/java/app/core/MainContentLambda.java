/*
 * One object plays three roles, chosen by how many arguments invoke gets. The two-argument invoke
 * composes the page: it filters activity.searchResults by the home filter's formats and by a
 * case-insensitive substring match on the query. When rows match, it passes a new instance
 * carrying those rows to the lazy list; there the one-argument invoke registers one item per row,
 * and the four-argument invoke composes each row. State is shared through the activity's
 * MutableState fields, so callbacks that change the query, filter, search expansion or selected
 * entry cause recomposition.
 */
package app.core;

import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.c;

import cn.lanmelin.office.MainActivity;
import cn.lanmelin.office.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The home page under the settings overlay: the top bar (search, picker and settings buttons), the
 * recents of the chosen chip that match the trimmed query (or the empty state), and the chip row.
 * As list content (Function1) it adds one item per row; as item content (Function4) it draws row i.
 */
public final class MainContentLambda extends AbstractFunction implements Function2, Function1, Function4 {
    public final MainActivity activity;
    public final MutableState overlayOpen;
    public final String trimmedQuery;
    public final MutableState selectedEntry;
    public final List rows;

    /**
     * rows stays null here, and the one- and four-argument invokes dereference rows, so those
     * invokes work only on instances built by the second constructor.
     */
    public MainContentLambda(MainActivity activity, MutableState overlayOpen, String trimmedQuery, MutableState selectedEntry) {
        this(activity, overlayOpen, trimmedQuery, selectedEntry, null);
    }

    MainContentLambda(MainActivity activity, MutableState overlayOpen, String trimmedQuery, MutableState selectedEntry, List rows) {
        super(2);
        this.activity = activity;
        this.overlayOpen = overlayOpen;
        this.trimmedQuery = trimmedQuery;
        this.selectedEntry = selectedEntry;
        this.rows = rows;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer k = (Composer) composer;
        // When the low two bits of changed equal 2 and the composer is skipping, the whole group
        // is skipped and the previous output is kept.
        if ((((Number) changed).intValue() & 3) == 2 && k.getSkipping()) {
            k.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        MainActivity activity = this.activity;
        AppColors colors = (AppColors) k.consume(ThemeKt.defaultTheme);
        FileFilter filter = activity.getHomeFilter();
        List all = (List) activity.searchResults.getValue();
        // The query and the names are both lower-cased with Locale.ROOT, so matching does not
        // depend on the device locale; an empty query matches every name, because contains("") is
        // true.
        String query = trimmedQuery.toLowerCase(Locale.ROOT);
        ArrayList matching = new ArrayList();
        for (Object item : all) {
            FileEntry entry = (FileEntry) item;
            // A null formats set lets every type through; otherwise an entry must have its type in
            // formats and its name must contain the query.
            if ((filter.formats == null || filter.formats.contains(entry.type)) && entry.name.toLowerCase(Locale.ROOT).contains(query)) {
                matching.add(entry);
            }
        }
        // The search bar and the chip row share this callback, so both update activity.homeFilter,
        // which recomposes this page.
        Function1 onFilterChange = value -> {
            activity.homeFilter.setValue(value);
            return UnitValue.INSTANCE;
        };
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // The insets are the system bars with the navigation-bar bits masked out, joined with the
        // display cutout, so the column pads for the top bars and the cutout but not for the
        // bottom navigation area. Each IconButtons.layoutNode call here is paired with a later
        // k.endGroup(true), so the column, row and box nest and close in reverse order.
        IconButtons.layoutNode(k, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, k, 0), InsetsPadding.windowInsetsPadding(a.a(c.c, colors.background, PrefsHolder.rectangleShape), new UnionInsets(WindowInsetsHolder.INSTANCE.systemBars & ~WindowInsetsHolder.INSTANCE.navigationBars, WindowInsetsHolder.INSTANCE.displayCutout)));
        IconButtons.layoutNode(k, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.centerVertically, k, 48), c.c(modifier, 1.0F));
        IconButtons.layoutNode(k, BoxAlign.boxMeasurePolicy(Alignments.centerStart, false), FillSpacer.weight());
        activity.searchBar(activity.isSearchExpanded(), (String) activity.searchQuery.getValue(), filter, value -> {
            activity.searchQuery.setValue(value);
            return UnitValue.INSTANCE;
        }, onFilterChange, null, () -> {
            activity.setSearchExpanded(false);
            activity.searchQuery.setValue("");
            return UnitValue.INSTANCE;
        }, new StateCallback(activity.searchExpanded, 10), k, 0);
        k.endGroup(true);
        // The "+" text is a 48-size clickable whose UiTask calls activity.openDocumentPicker.
        TextDisplay.text("+", a.d(c.k(modifier, 48), false, null, null, new UiTask(0, activity, MainActivity.class, "openDocumentPicker", "openDocumentPicker()V", 0, 11), 7), colors.accent, DimensionKt.sp(26), null, 0L, new TextStyleFactory(3), 0L, 0, false, 1, 0, null, k, 3072, 0, 130034);
        ItemContentLambda.iconButton(new StateCallback(overlayOpen, 10), R.drawable.ic_settings, k);
        k.endGroup(true);
        // Conditional content sits inside replace groups with distinct keys, so the composer keeps
        // its slots straight when the loading text appears or the list and empty state switch
        // places.
        k.startReplaceGroup(-1549712372);
        if ((Boolean) activity.isLoading.getValue()) {
            TextDisplay.text(PrefsHolder.stringResource(R.string.loading_doc, k), androidx.compose.foundation.layout.b.g(modifier, 20, 8, 0), colors.secondaryText, DimensionKt.sp(13), null, 0L, null, 0L, 0, false, 1, 0, null, k, 3072, 0, 130034);
        }
        k.endGroup(false);
        IconButtons.layoutNode(k, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), FillSpacer.weight());
        if (matching.isEmpty()) {
            k.startReplaceGroup(-1549712373);
            // The second argument is true unless both the query and the full recents list are
            // empty.
            activity.emptyState(filter, !trimmedQuery.isEmpty() || !all.isEmpty(), activity.isSearchExpanded(), k, 0);
            k.endGroup(false);
        } else {
            k.startReplaceGroup(-1549712374);
            // A new instance carrying matching as its rows becomes the list content; its
            // one-argument invoke fills the lazy list.
            ResultUtils.renderContent(c.c, null, new PaddingValues(0, 0, 0, 8), null, null, null, false, new MainContentLambda(activity, overlayOpen, trimmedQuery, selectedEntry, matching), k, 390, 250);
            k.endGroup(false);
        }
        k.endGroup(true);
        activity.filterChips(filter, onFilterChange, k, 0);
        k.endGroup(true);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope) {
        // Adds a single run of rows.size() items; the ComposableFunction wraps this instance, so
        // its four-argument invoke composes each row.
        LazyListScope.items((LazyListScope) scope, rows.size(), null, new ComposableFunction(-1150276741, this, true));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        Composer k = (Composer) composer;
        // The index is relative to the run, which here covers the whole list, because only one run
        // is added.
        FileEntry entry = (FileEntry) rows.get((Integer) index);
        // Tapping a row opens the entry with the source "recent"; the more button stores the entry
        // in selectedEntry.
        activity.fileItem(entry, IconPainter.painterResource(R.drawable.ic_more, 0, k), () -> {
            Alignments.openDocument(activity, entry, "recent", null, 16);
            return UnitValue.INSTANCE;
        }, () -> {
            selectedEntry.setValue(entry);
            return UnitValue.INSTANCE;
        }, k, 0);
        return UnitValue.INSTANCE;
    }
}
