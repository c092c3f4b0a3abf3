/*
 * Shows a spreadsheet workbook one sheet at a time, with a search bar, per-sheet sort and
 * column-filter state and a summary of what is applied. loadDocument sets the Compose content and
 * hands reading of the file to a DocumentLoadTask on the executor; the workbook, document and
 * sheetView fields are null-checked wherever they are read and released in onDestroy. Sheet
 * changes go through switchSheet, which updates sheetIndex, the grid view, the sort/filter summary
 * and the sheet-size line; each sheet's SortFilterState lives in sheetStates and is created on
 * first request. Searches run a SearchTask on the executor, and matches come back through
 * handleMessage, which changes sheet when needed and scrolls to the cell. The composable methods
 * draw the search bar, the sheet list, option labels and a column filter dialog that appears
 * whenever filterTarget holds a ColumnFilterSpec.
 */
package cn.lanmelin.office;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.c;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.Action2;
import app.core.Alignments;
import app.core.AppColors;
import app.core.Checks;
import app.core.BorderStrokeValue;
import app.core.ColorUtils;
import o.Ck;
import app.core.ColumnNameTransform;
import app.core.ColumnValueCount;
import app.core.ComposableLambdas;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ContentSetter;
import app.core.DialogOptions;
import app.core.DispatchTask;
import app.core.DocumentLoadTask;
import app.core.DocumentViewActivity;
import app.core.EmptyList;
import app.core.ExcelBook;
import app.core.ColumnFilterSpec;
import app.core.FilteredRowsRecompose;
import app.core.Function1;
import app.core.Function2;
import app.core.Alignment;
import app.core.IntState;
import app.core.IntStates;
import app.core.LabelContent;
import app.core.LabelRecompose;
import app.core.SurfaceHost;
import app.core.ListUtils;
import app.core.MapUtils;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.MutableState;
import app.core.PrefsHolder;
import app.core.ReaderUtils;
import app.core.RecomposeScope;
import app.core.ResultUtils;
import app.core.ScrollStates;
import app.core.Scroller;
import app.core.SearchBarRecompose;
import app.core.CellMatch;
import app.core.SearchTask;
import app.core.SearchState;
import app.core.Config;
import app.core.CornerShape;
import app.core.SheetCellAction;
import app.core.SheetGridView;
import app.core.SheetItemEffect;
import app.core.SheetRecompose;
import app.core.SortFilterState;
import app.core.StateFactory;
import app.core.StringUtils;
import app.core.Task;
import app.core.TempFileCloser;
import app.core.ThemeKt;
import app.core.UiArgTask;
import app.core.UiTask;
import app.core.ViewerAction;
import app.core.ViewerComposable;
import app.core.ZoomLevel;
import app.core.ComposableFunction;

/** Excel 查看器 — Sheet Tab + 筛选排序 */
public final class ExcelViewerActivity extends DocumentViewActivity {
    public static final int $stable = 0;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Open workbook; null until loading has finished. Every shown reader checks it for null first,
     * and isReady reports false while it is null.
     */
    public ExcelBook workbook;
    /**
     * Closed after the workbook in onDestroy, then set to null.
     */
    public TempFileCloser document;
    /**
     * Grid view for the current sheet; may be null, so each use is null-checked. Its current sheet
     * index decides whether switchSheet records a visit and whether updateSortFilterLabel applies
     * anything.
     */
    public SheetGridView sheetView;
    /**
     * Incremented once for each updateSortFilterLabel call that passes its current-sheet check;
     * nothing shown here ever lowers it.
     */
    public int sortRevision;
    public final int titleRes = R.string.default_excel_title;
    public final String docType = "excel";
    /**
     * Set back to true at the start of each loadDocument.
     */
    public final MutableState loading = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
    /**
     * Sheet names; the size of this list is the sheet count used by getItemCount, by the analytics
     * event and by the fallback sheet info text.
     */
    public final MutableState sheetNames = StateFactory.mutableStateOf(EmptyList.INSTANCE, Alignments.structuralPolicy);
    /**
     * Selected sheet, written by switchSheet and passed to submitFileTask on pause.
     */
    public final IntState sheetIndex = IntStates.mutableIntStateOf(DEFAULT_INDEX);
    /**
     * Sheet size text, cleared by loadDocument and filled by updateSheetInfo.
     */
    public final MutableState sheetInfo = StateFactory.mutableStateOf("", Alignments.structuralPolicy);
    public final MutableState toolbarVisible = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
    /**
     * True when the summary has at least one sort or filter part; filterSummary holds the joined
     * text then, or an empty string otherwise.
     */
    public final MutableState filterActive = StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy);
    public final MutableState filterSummary = StateFactory.mutableStateOf("", Alignments.structuralPolicy);
    /**
     * When non-null, drawSearchBar also draws the filter dialog for this ColumnFilterSpec.
     */
    public final MutableState filterTarget = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
    public final MutableState pendingSelection = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
    /**
     * Per-sheet SortFilterState keyed by the boxed sheet index, filled lazily by getSheetState;
     * nothing here removes entries.
     */
    public final LinkedHashMap sheetStates = new LinkedHashMap<>();
    /**
     * Distinct sheet indexes opened so far, in first-visit order; its size is what getMaxPosition
     * returns.
     */
    public final Set visitedSheets;

    public ExcelViewerActivity() {
        // Seeds the set with sheet 0, the index sheetIndex starts at, so getMaxPosition returns 1
        // before any switch.
        Integer[] initialSheets = {DEFAULT_INDEX};
        LinkedHashSet set = new LinkedHashSet<>(MapUtils.mapCapacity(1));
        set.add(initialSheets[0]);
        visitedSheets = set;
    }

    @Override
    public final String getDocType() {
        return docType;
    }

    @Override
    public final int getFileNameResId() {
        return titleRes;
    }

    @Override
    public final void onPause() {
        // The current sheet index goes to the base class before the superclass pause runs.
        DocumentViewActivity.submitFileTask(this, sheetIndex.getIntValue());
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The view is detached from the workbook, its image and layout caches emptied and its
        // sheet reset to 0 before the workbook is closed, so it keeps no reference into a closed
        // book.
        SheetGridView view = sheetView;
        if (view != null) {
            view.workbook = null;
            view.imageCache.evictAll();
            view.layoutCache.evictAll();
            view.setSheetIndex(0);
        }
        sheetView = null;
        if (workbook != null) workbook.close();
        workbook = null;
        if (document != null) document.close();
        document = null;
        super.onDestroy();
    }

    /**
     * Draws the search field, then the filter dialog when filterTarget is set. The low two bits of
     * i11 record whether this activity instance changed: 4 means changed, 2 unchanged; the body is
     * skipped only when it is unchanged and the composer allows skipping.
     */
    public final void drawSearchBar(int i9, Composer composer) {
        composer.startRestartGroup(866472816);
        int i11 = i9 | (composer.changedInstance(this) ? 4 : 2);
        if ((i11 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String str = this.fileName;
            SearchState searchUiState = (SearchState) this.uiState.getValue();
            long j9 = ((AppColors) composer.consume(ThemeKt.defaultTheme)).textColor;
            // Each callback is remembered in its own replace group and rebuilt only when the
            // activity instance differs or nothing is stored yet, so recompositions reuse the same
            // objects.
            composer.startReplaceGroup(5004770);
            boolean h9 = composer.changedInstance(this);
            Object objM = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (h9 || objM == empty) {
                objM = new ViewerAction(this, 0);
                composer.updateRememberedValue(objM);
            }
            Action2 backAction = (Action2) objM;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean h10 = composer.changedInstance(this);
            Object objM2 = composer.rememberedValue();
            if (h10 || objM2 == empty) {
                // Bound callback for openSearch; the name and signature strings identify the
                // target method.
                UiTask openTask = new UiTask(0, this, ExcelViewerActivity.class, "openSearch", "openSearch()V", 0, 6);
                composer.updateRememberedValue(openTask);
                objM2 = openTask;
            }
            Task openSearchTask = (Task) objM2;
            composer.end(false);
            Action2 openSearchAction = (Action2) openSearchTask;
            composer.startReplaceGroup(5004770);
            boolean h11 = composer.changedInstance(this);
            Object objM3 = composer.rememberedValue();
            if (h11 || objM3 == empty) {
                UiArgTask queryFunction = new UiArgTask(1, this, ExcelViewerActivity.class, "updateSearchQuery",
                        "updateSearchQuery(Ljava/lang/String;)V", 0, 4);
                composer.updateRememberedValue(queryFunction);
                objM3 = queryFunction;
            }
            Task queryTask = (Task) objM3;
            composer.end(false);
            Function1 queryChangeAction = (Function1) queryTask;
            composer.startReplaceGroup(5004770);
            boolean h12 = composer.changedInstance(this);
            Object objM4 = composer.rememberedValue();
            if (h12 || objM4 == empty) {
                objM4 = new ViewerAction(this, 1);
                composer.updateRememberedValue(objM4);
            }
            Action2 submitSearchAction = (Action2) objM4;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean h13 = composer.changedInstance(this);
            Object objM5 = composer.rememberedValue();
            if (h13 || objM5 == empty) {
                UiArgTask navigateFunction = new UiArgTask(1, this, ExcelViewerActivity.class, "navigateSearchMatch",
                        "navigateSearchMatch(I)V", 0, 5);
                composer.updateRememberedValue(navigateFunction);
                objM5 = navigateFunction;
            }
            Task navigateTask = (Task) objM5;
            composer.end(false);
            Function1 navigateAction = (Function1) navigateTask;
            composer.startReplaceGroup(5004770);
            boolean h14 = composer.changedInstance(this);
            Object objM6 = composer.rememberedValue();
            if (h14 || objM6 == empty) {
                UiTask closeTask = new UiTask(0, this, ExcelViewerActivity.class, "closeSearch", "closeSearch()V", 0, 7);
                composer.updateRememberedValue(closeTask);
                objM6 = closeTask;
            }
            Task closeSearchTask = (Task) objM6;
            composer.end(false);
            // Passes the file name, hint, search state and text colour with the back, open,
            // query-change, submit, match-navigation and close callbacks; the two composable
            // lambdas fill extra content slots from ViewerComposable variants 0 and 1.
            ReaderUtils.searchField(str, R.string.search_excel_hint, searchUiState, j9, backAction, openSearchAction,
                    queryChangeAction, submitSearchAction, navigateAction, (Action2) closeSearchTask, null,
                    ComposableLambdas.composableLambda(276719805, new ViewerComposable(this, 0), composer), false, 0, 0,
                    ComposableLambdas.composableLambda(2000387009, new ViewerComposable(this, 1), composer), composer,
                    0, 0x30030, 29696);
            // filterTarget is read during composition, so setting or clearing it recomposes and
            // shows or hides the dialog.
            ColumnFilterSpec fb = (ColumnFilterSpec) this.filterTarget.getValue();
            if (fb != null) {
                composer.startReplaceGroup(5004770);
                boolean h15 = composer.changedInstance(this);
                Object objM7 = composer.rememberedValue();
                if (h15 || objM7 == empty) {
                    objM7 = new ViewerAction(this, 2);
                    composer.updateRememberedValue(objM7);
                }
                Action2 dismissAction = (Action2) objM7;
                composer.end(false);
                // Shifting by 6 and masking with 0x380 moves this instance's changed bits (4 or 2)
                // into the third slot (256 or 128), where drawFilteredRows reads the flags for its
                // activity argument.
                drawFilteredRows(fb, dismissAction, composer, i11 << 6 & 0x380);
            }
        }
        RecomposeScope recomposeScopeU = composer.endRestartGroup();
        if (recomposeScopeU != null) {
            // The restart block reruns drawSearchBar with the same flags when state it read
            // changes.
            recomposeScopeU.updateBlock = new SearchBarRecompose(this, i9);
        }
    }

    /**
     * Draws the sheet list in a scrollable column and scrolls it toward entry i9. Each of list, i9
     * and function1 takes two flag bits: unchanged sets 2, 16 or 128 and changed sets 4, 32 or
     * 256. Masking with 0x93 equals 146 only when all three are unchanged, and only then can the
     * group be skipped.
     */
    public final void drawSheetGrid(List list, int i9, Function1 function1, Composer composer, int i10) {
        composer.startRestartGroup(-482278582);
        int iMaskToGridSize = i10 | (composer.changedInstance(list) ? 4 : 2) | (composer.changedInt(i9) ? 32 : 16)
                | (composer.changedInstance(function1) ? 256 : 128);
        if ((iMaskToGridSize & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Scroller scrollState = ScrollStates.rememberScroller(composer);
            Integer numValueOf = i9;
            Integer numValueOf2 = list.size();
            composer.startReplaceGroup(-1746271574);
            boolean listChanged = composer.changedInstance(list);
            int indexBits = iMaskToGridSize & 0x70;
            // The scroll effect is rebuilt when the list, the index or the scroller changes, and
            // it is launched with the index and list size as keys.
            boolean zFg = listChanged | indexBits == 32 | composer.changed(scrollState);
            Object objM = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (zFg || objM == empty) {
                objM = new SheetItemEffect(i9, list, scrollState, null);
                composer.updateRememberedValue(objM);
            }
            Function2 scrollEffect = (Function2) objM;
            composer.end(false);
            Checks.launchedEffect(numValueOf, numValueOf2, scrollEffect, composer);
            Alignment horizontalCenter2 = Alignments.horizontalCenter;
            Modifier modifierC = c.c(ModifierCompanion.instance, 1.0F);
            composer.startReplaceGroup(-1746271574);
            // The item builder depends on the index, the list and the click handler function1, so
            // a change in any of them rebuilds it.
            boolean zFg2 = indexBits == 32 | composer.changedInstance(list) | (iMaskToGridSize & 0x380) == 256;
            Object objM2 = composer.rememberedValue();
            if (zFg2 || objM2 == empty) {
                objM2 = new SheetCellAction(i9, 0, list, function1);
                composer.updateRememberedValue(objM2);
            }
            Function1 function12 = (Function1) objM2;
            composer.end(false);
            ResultUtils.scrollableColumn(modifierC, scrollState, null, null, horizontalCenter2, null, false, function12,
                    composer, 196614, 220);
        }
        RecomposeScope recomposeScopeU = composer.endRestartGroup();
        if (recomposeScopeU != null) {
            // The restart block reruns drawSheetGrid with the original arguments and flags.
            recomposeScopeU.updateBlock = new SheetRecompose(this, list, i9, function1, i10);
        }
    }

    /**
     * Shows the filter-and-sort dialog for one column of one sheet. A change flag is computed for
     * an argument only when the caller left that slot empty (bits 0x6, 0x30 and 0x180 clear).
     */
    public final void drawFilteredRows(ColumnFilterSpec filterEntries, Action2 action2, Composer composer, int i9) {
        composer.startRestartGroup(791989249);
        int i10;
        if ((i9 & 6) == 0) {
            i10 = (composer.changedInstance(filterEntries) ? 4 : 2) | i9;
        } else {
            i10 = i9;
        }
        if ((i9 & 0x30) == 0) {
            i10 |= composer.changedInstance(action2) ? 32 : 16;
        }
        int iMaskToGridSize = (i9 & 0x180) == 0 ? i10 | (composer.changedInstance(this) ? 256 : 128) : i10;
        if ((iMaskToGridSize & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ExcelBook book = this.workbook;
            // Without a workbook nothing is drawn: the group is closed early and the restart block
            // is still registered, so the function runs again on the next recomposition of this
            // scope.
            if (book == null) {
                RecomposeScope recomposeScopeU = composer.endRestartGroup();
                if (recomposeScopeU != null) {
                    recomposeScopeU.updateBlock = new FilteredRowsRecompose(this, filterEntries, action2, i9, 0);
                    return;
                }
                return;
            }
            SortFilterState sortFilterState = getSheetState(filterEntries.sheetIndex);
            int column = filterEntries.column;
            Integer columnKey = column;
            // Saved selection for this column, or null when the column has no filter yet.
            Set filterSet = (Set) sortFilterState.filters.get(columnKey);
            composer.startReplaceGroup(5004770);
            boolean zFg = composer.changed(filterEntries);
            Object objM = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            Object entries = filterEntries.distinctValues;
            Alignments policy = Alignments.structuralPolicy;
            // Initial selection, rebuilt whenever the spec changes: a copy of the saved filter
            // set, or else every distinct value so an unfiltered column starts fully selected.
            // Example: distinct values "a", "b" and "" with no saved filter start as {"a", "b",
            // ""}.
            if (zFg || objM == empty) {
                Set initialSelection;
                if (filterSet != null) {
                    initialSelection = ListUtils.toSet((Iterable) filterSet);
                } else {
                    Iterable iterable = (Iterable) entries;
                    ArrayList values = new ArrayList<>(ListUtils.collectionSizeOrDefault(iterable));
                    for (ColumnValueCount entry : (Iterable<ColumnValueCount>) iterable) {
                        values.add(entry.value);
                    }
                    initialSelection = ListUtils.toSet(values);
                }
                objM = StateFactory.mutableStateOf(initialSelection, policy);
                composer.updateRememberedValue(objM);
            }
            MutableState selectedValues = (MutableState) objM;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean zFg2 = composer.changed(filterEntries);
            Object objM2 = composer.rememberedValue();
            // The dialog's own search text starts empty and is reset each time a different spec is
            // shown.
            if (zFg2 || objM2 == empty) {
                objM2 = StateFactory.mutableStateOf("", policy);
                composer.updateRememberedValue(objM2);
            }
            MutableState localSearch = (MutableState) objM2;
            composer.end(false);
            String blank = PrefsHolder.stringResource(R.string.blank_label, composer);
            String blankKey = PrefsHolder.stringResource(R.string.blank_keyword, composer);
            String search = StringUtils.trim((String) localSearch.getValue()).toString();
            composer.startReplaceGroup(-1746271574);
            boolean zFg3 = composer.changed(entries) | composer.changed(search) | composer.changed(blankKey);
            Object objM3 = composer.rememberedValue();
            // Keeps every entry when the query is empty; otherwise entries whose value contains
            // the query, plus empty values when the query occurs in the blank keyword, so typing
            // part of that keyword finds empty cells. Recomputed only when the entries, the query
            // or the keyword changes.
            if (zFg3 || objM3 == empty) {
                ArrayList matches = new ArrayList<>();
                objM3 = matches;
                for (Object element : (Iterable) entries) {
                    ColumnValueCount entry = (ColumnValueCount) element;
                    if (search.length() == 0 || (StringUtils.contains(entry.value, search, true)
                            || entry.value.length() == 0 && StringUtils.contains(blankKey, search, true))) {
                        matches.add(element);
                    }
                }
                composer.updateRememberedValue(objM3);
            }
            List visibleEntries = (List) objM3;
            composer.end(false);
            // A sort button shows as active only when this column is the sheet's sort column and
            // the direction matches.
            int sortColumn = sortFilterState.sortColumn;
            boolean isAscActive = sortColumn == column && sortFilterState.sortAscending;
            boolean isDescActive = sortColumn == column && !sortFilterState.sortAscending;
            // action2 is the dismiss callback; shifting the flags by 3 and masking with 0xe moves
            // its change bits into the first slot of showDialog's flags.
            ColorUtils.showDialog(action2, new DialogOptions(3),
                    ComposableLambdas.composableLambda(1278478410,
                            new Ck(visibleEntries, selectedValues, blank, filterEntries, action2, this,
                                    isAscActive, isDescActive, sortFilterState, book, localSearch, filterSet, 1),
                            composer),
                    composer, iMaskToGridSize >> 3 & 0xe | 0x1b0);
        }
        RecomposeScope recomposeScopeU2 = composer.endRestartGroup();
        if (recomposeScopeU2 != null) {
            recomposeScopeU2.updateBlock = new FilteredRowsRecompose(this, filterEntries, action2, i9, 1);
        }
    }

    /** The name the column dialog (o.Ck) calls drawLabel by. */
    public final void OptionButton(int i9, String str, Composer composer, Action2 action2, Modifier modifier, boolean z) {
        drawLabel(i9, str, composer, action2, modifier, z);
    }

    /**
     * Draws a clickable rounded label whose colours depend on z. Four arguments contribute flags;
     * masking with 0x493 equals 1170 only when str, z, modifier and action2 all report unchanged,
     * which allows skipping.
     */
    public final void drawLabel(int i9, String str, Composer composer, Action2 action2, Modifier modifier, boolean z) {
        composer.startRestartGroup(-729382492);
        if (((i9 | (composer.changed(str) ? 4 : 2) | (composer.changedBoolean(z) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128) | (composer.changedInstance(action2) ? 2048 : 1024)) & 0x493)
                == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long color;
            // Selected or plain text colour; each branch opens its own replace group, so the
            // composer keeps the two paths apart.
            if (z) {
                composer.startReplaceGroup(-856898034);
                color = ((AppColors) composer.consume(ThemeKt.defaultTheme)).selectedTextColor;
            } else {
                composer.startReplaceGroup(-856896981);
                color = ((AppColors) composer.consume(ThemeKt.defaultTheme)).textColor;
            }
            composer.end(false);
            Config shapeRounded = CornerShape.rounded(2);
            float borderWidth = 1;
            long color2;
            // The selected or plain background colour becomes the one-unit border stroke around
            // the label.
            if (z) {
                composer.startReplaceGroup(-856893014);
                color2 = ((AppColors) composer.consume(ThemeKt.defaultTheme)).selectedBackground;
            } else {
                composer.startReplaceGroup(-856892088);
                color2 = ((AppColors) composer.consume(ThemeKt.defaultTheme)).background;
            }
            composer.end(false);
            BorderStrokeValue colorFilter = Checks.borderStroke(borderWidth, color2);
            // action2 handles clicks, and LabelContent draws str in its selected or plain state.
            SurfaceHost.surface(a.d(modifier, false, null, null, action2, 7), shapeRounded, color, 0L, 0.0F, 0.0F,
                    colorFilter, ComposableLambdas.composableLambda(281628223, new LabelContent(str, z), composer),
                    composer, 12582912, 56);
        }
        RecomposeScope recomposeScopeU = composer.endRestartGroup();
        if (recomposeScopeU != null) {
            recomposeScopeU.updateBlock = new LabelRecompose(this, str, z, modifier, action2, i9);
        }
    }

    /**
     * Makes sheet i9 current. Visit tracking and the sheet-switch event run only when the view is
     * absent or shows a different sheet; the event is sent only if analytics is enabled and an
     * instance exists. State, view, summary and info are refreshed every time, even for the same
     * sheet.
     */
    public final void switchSheet(int i9) {
        SheetGridView sheetGridView = this.sheetView;
        if (sheetGridView == null || sheetGridView.getCurrentSheetIndex() != i9) {
            this.visitedSheets.add(i9);
            int sheetCount = ((List) this.sheetNames.getValue()).size();
            Bundle bundle = new Bundle();
            bundle.putLong("sheet_index", i9);
            bundle.putLong("sheet_count", sheetCount);
            if (PrefsHolder.analyticsEnabled) {
                FirebaseAnalytics firebaseAnalytics = PrefsHolder.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.logEvent(null, "excel_sheet_switch", bundle, false);
                }
            }
        }
        this.sheetIndex.setIntValue(i9);
        SheetGridView currentView = this.sheetView;
        // The view must be moved before updateSortFilterLabel, which returns early unless the view
        // already shows sheet i9.
        if (currentView != null) currentView.setSheetIndex(i9);
        updateSortFilterLabel(i9);
        updateSheetInfo(i9);
    }

    @Override
    public final int getMaxPosition() {
        // Distinct sheets visited; at least 1 because the constructor adds sheet 0.
        return this.visitedSheets.size();
    }

    @Override
    public final int getItemCount() {
        return ((List) this.sheetNames.getValue()).size();
    }

    /**
     * Returns the sheet's state, creating and storing an empty one on first request, so callers
     * never receive null.
     */
    public final SortFilterState getSheetState(int i9) {
        LinkedHashMap states = this.sheetStates;
        Integer key = i9;
        Object state = states.get(key);
        if (state == null) {
            state = new SortFilterState();
            states.put(key, state);
        }
        return (SortFilterState) state;
    }

    /**
     * Pushes a sheet's sort column, direction and filtered columns to the view and rebuilds the
     * summary. Skips when a view exists and shows another sheet; with no view it still updates the
     * summary.
     */
    public final void updateSortFilterLabel(int i9) {
        SheetGridView view = this.sheetView;
        if (view != null && view.getCurrentSheetIndex() != i9) {
            return;
        }
        this.sortRevision++;
        SortFilterState tabState = getSheetState(i9);
        if (view != null) view.setActiveSortCol(tabState.sortColumn);
        if (view != null) view.setActiveSortAsc(tabState.sortAscending);
        Map filterMap = tabState.filters;
        if (view != null) view.setActiveFilterCols(ListUtils.toSet((Iterable) filterMap.keySet()));
        ArrayList parts = new ArrayList<>();
        int sortColumn = tabState.sortColumn;
        String summary = "";
        // A negative sort column means no sort, so no sort part is added.
        if (sortColumn >= 0) {
            int sortRes = tabState.sortAscending ? R.string.col_sort_asc_fmt : R.string.col_sort_desc_fmt;
            String colLetter;
            if (sortColumn < 0) {
                colLetter = "";
            } else {
                // Zero-based column index to spreadsheet letters (A..Z, AA..)
                StringBuilder builder = new StringBuilder();
                // Bijective base 26: index 27 gives n = 28, then 27 % 26 = 1 ('B'), n = 1, then 0
                // ('A'); reversed, that is "AB".
                for (int n = sortColumn + 1; n > 0; n /= 26) {
                    n--;
                    builder.append((char) (n % 26 + 65));
                }
                colLetter = builder.reverse().toString();
            }
            String sortLabel = getString(sortRes, colLetter);
            parts.add(sortLabel);
        }
        // Filtered column keys are sorted ascending before joining with "/", so the label does not
        // depend on insertion order; filters added on columns 5 then 1 are listed as 1 then 5.
        if (!filterMap.isEmpty()) {
            Iterable keys = (Iterable) filterMap.keySet();
            List listSorted;
            if (keys instanceof Collection) {
                Collection collection = (Collection) keys;
                if (collection.size() <= 1) {
                    listSorted = ListUtils.toList(keys);
                } else {
                    Comparable[] comparables = (Comparable[]) collection.toArray(new Comparable[0]);
                    if (comparables.length > 1) {
                        Arrays.sort(comparables);
                    }
                    listSorted = Arrays.asList(comparables);
                }
            } else {
                listSorted = ListUtils.toMutableList(keys);
                if (((ArrayList) listSorted).size() > 1) {
                    Collections.sort(listSorted);
                }
            }
            String filterLabel = getString(R.string.cols_filter_fmt,
                    ListUtils.joinToString((Iterable) listSorted, "/", null, null, new ColumnNameTransform(1), 30));
            parts.add(filterLabel);
        }
        // Example: an ascending sort on column 2 plus a filter on column 0 give two parts joined
        // by " · " inside the applied format; with neither, filterActive becomes false and the
        // summary is empty.
        Boolean active = !parts.isEmpty();
        MutableState filterActiveState = this.filterActive;
        filterActiveState.setValue(active);
        if ((Boolean) filterActiveState.getValue()) {
            summary = getString(R.string.applied_fmt, ListUtils.joinToString(parts, " \u00b7 ", null, null, null, 62));
        }
        this.filterSummary.setValue(summary);
    }

    /**
     * Writes the rows-by-columns text when the workbook reports a size for the sheet, or else the
     * total sheet count; does nothing without a workbook.
     */
    public final void updateSheetInfo(int i9) {
        ExcelBook book = this.workbook;
        if (book == null) return;
        ZoomLevel sheetSize = book.getSheetInfo(i9);
        String output;
        if (sheetSize != null) {
            output = getString(R.string.sheet_size_fmt, Integer.valueOf(sheetSize.rowCount), Integer.valueOf(sheetSize.columnCount));
        } else {
            output = getString(R.string.sheet_count_fmt, Integer.valueOf(((List) this.sheetNames.getValue()).size()));
        }
        this.sheetInfo.setValue(output);
    }

    @Override
    public final void loadDocument() {
        // Loading flag and sheet info are reset and the content is set first, so the loading state
        // is on screen before the workbook is read on the executor.
        this.loading.setValue(Boolean.TRUE);
        this.sheetInfo.setValue("");
        ViewerComposable content = new ViewerComposable(this, 3);
        ContentSetter.setContent(this, new ComposableFunction(107914227, content, true));
        String path = this.filePath;
        Context context = getApplicationContext();
        // elapsedRealtime counts from boot and ignores wall-clock changes; the load task receives
        // it as its start time.
        long startTime = SystemClock.elapsedRealtime();
        DocumentLoadTask loadDocLoader = new DocumentLoadTask(context, path, this, startTime, 0);
        executor.execute(loadDocLoader);
    }

    @Override
    public final boolean isReady() {
        return this.workbook != null;
    }

    @Override
    public final void onSearchCleared() {
        // -1 in both coordinates clears the highlighted cell, and invalidate redraws the grid
        // without it.
        SheetGridView view = this.sheetView;
        if (view != null) {
            view.highlightRow = -1;
            view.highlightCol = -1;
            view.invalidate();
        }
    }

    @Override
    public final void onNoSearchHits() {
        SheetGridView view = this.sheetView;
        if (view != null) {
            view.highlightRow = -1;
            view.highlightCol = -1;
            view.invalidate();
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, getString(R.string.no_matches_found), 0).show();
    }

    @Override
    public final void searchDocument(String query, int hitIndex) {
        // No search runs without a workbook. One DispatchTask pairs the activity with the book,
        // the other the book with the query, and SearchTask runs on the executor with both and the
        // requested hit index.
        ExcelBook book = this.workbook;
        if (book == null) return;

        DispatchTask eventDispatcher2 = new DispatchTask(this, 3, book);
        DispatchTask eventDispatcher = new DispatchTask(book, 4, query);

        SearchTask task = new SearchTask(eventDispatcher, this, eventDispatcher2, hitIndex);
        executor.execute(task);
    }

    @Override
    public final void handleMessage(int code, Object data) {
        // Every message is treated as a CellMatch, whatever its code.
        CellMatch hit = (CellMatch) data;
        SheetGridView sheetGridView = this.sheetView;
        if (sheetGridView == null) return;
        int currentSheetIndex = sheetGridView.getCurrentSheetIndex();
        int i = hit.sheetIndex;
        // The grid is switched to the match's sheet first; scrollToCell then runs on the same
        // view, which switchSheet has moved with setSheetIndex.
        if (currentSheetIndex != i) {
            switchSheet(i);
        }
        sheetGridView.scrollToCell(hit.row, hit.col);
    }

}
