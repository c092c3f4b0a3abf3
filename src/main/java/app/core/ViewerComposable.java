/*
 * Each instance plays one role chosen by kind, and the roles nest. The content root wraps kind 2
 * in the theme. The body composes the info row, the copy line and an AndroidView whose factory is
 * a remembered kind 4 instance. The tabs get a remembered kind 5 instance as the sheet switcher. A
 * header tap on the grid runs openColumn on the owner's executor, which posts the dialog spec back
 * to the UI thread. Shared state lives on the owner: sheet index, pending selection, filter target
 * and header visibility.
 */
package app.core;

import android.content.Context;

import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.R;

import java.util.List;

/**
 * The Excel viewer's composable bodies: kind 3 the content root (kind 2, the search bar screen, in
 * the app theme), kind 1 the body (info line with the sort and header actions, and the hosted SheetGridView), kind 0 the sheet tabs
 * under it; a selected cell's text with its copy action shows under the info line. As Function1: kind 4 makes the grid view (AndroidView factory), kind 5 switches sheet.
 */
public final class ViewerComposable extends AbstractFunction implements Function2, Function1 {
    public final ExcelViewerActivity owner;
    public final int kind;

    public ViewerComposable(ExcelViewerActivity owner, int kind) {
        // The arity follows the role: kinds below 4 are composable bodies taking (composer,
        // changed); kinds 4 and 5 take one argument.
        super(kind < 4 ? 2 : 1);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two bits of changed are 2 and the composer may skip, nothing changed since
        // the last pass, so the whole group is skipped.
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        switch (kind) {
            case 0: {
                List sheets = (List) owner.sheetNames.getValue();
                // A single sheet needs no tabs.
                if (sheets.size() > 1) {
                    owner.drawSheetGrid(sheets, owner.sheetIndex.getIntValue(), (Function1) remember(c, 5), c, 0);
                }
                break;
            }
            case 1: {
                AppColors colors = (AppColors) c.consume(ThemeKt.defaultTheme);
                IconButtons.layoutNode(c, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, c, 0), androidx.compose.foundation.layout.c.c);
                String info = (String) owner.sheetInfo.getValue();
                String summary = (String) owner.filterSummary.getValue();
                // Loading replaces the info text outright; otherwise a non-empty filter summary is
                // appended after two spaces, e.g. info "A" and summary "B" give "A  B".
                if ((Boolean) owner.loading.getValue()) {
                    info = PrefsHolder.stringResource(R.string.loading_doc, c);
                } else if (summary.length() != 0) {
                    info = info + "  " + summary;
                }
                // The info line, then the toolbar: sort the selected column (UiTask kind 8), show or hide the headers.
                IconButtons.layoutNode(c, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.centerVertically, c, 48), androidx.compose.foundation.layout.c.c(ModifierCompanion.INSTANCE, 1.0F));
                TextDisplay.text(info, androidx.compose.foundation.layout.b.g(new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true), 12, 4, 0), colors.secondaryText, DimensionKt.sp(12), null, 0L, null, 0L, 0, false, 1, 0, null, c, 0, 0, 130034);
                action(c, R.string.excel_sort_column, new UiTask(0, owner, ExcelViewerActivity.class, "sortSelectedColumn", "sortSelectedColumn()V", 0, 8), colors);
                // Flips toolbarVisible and pushes the same value to the grid view if one exists,
                // so the state and the view stay in step.
                action(c, R.string.excel_toggle_headers, () -> {
                    boolean show = !(Boolean) owner.toolbarVisible.getValue();
                    owner.toolbarVisible.setValue(show);
                    if (owner.sheetView != null) owner.sheetView.setShowHeaders(show);
                    return UnitValue.INSTANCE;
                }, colors);
                c.endNode();
                // A selected cell's text, copied by a tap (DispatchTask kind 5).
                String selection = (String) owner.pendingSelection.getValue();
                // The replace group wraps the conditional copy line so that its presence or
                // absence does not shift the slots after it; end(false) closes it.
                c.startReplaceGroup(-1071437285);
                if (selection != null) {
                    Modifier copy = androidx.compose.foundation.a.d(ModifierCompanion.INSTANCE, false, null, null, new DispatchTask(owner, 5, selection), 7);
                    // Tabs and newlines become spaces, so a multi-cell or multi-line selection
                    // reads as one line.
                    TextDisplay.text(PrefsHolder.stringResource(android.R.string.copy, c) + ": " + selection.replace('\t', ' ').replace('\n', ' '), androidx.compose.foundation.layout.b.g(copy, 12, 4, 0), colors.accent, DimensionKt.sp(12), null, 0L, null, 0L, 2, false, 1, 0, null, c, 0, 0, 119794);
                }
                c.end(false);
                // The remembered factory stays the same object across recompositions.
                androidx.compose.ui.viewinterop.a.b((Function1) remember(c, 4), androidx.compose.foundation.layout.c.c(new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true), 1.0F), null, null, c, 0, 0);
                c.endNode();
                break;
            }
            case 2:
                owner.drawSearchBar(0, c);
                break;
            default:
                ThemeKt.AppTheme(ComposableLambdas.composableLambda(-1098264107, new ViewerComposable(owner, 2), c), c, 6);
                break;
        }
        return UnitValue.INSTANCE;
    }

    private static void action(Composer c, int label, Action2 onClick, AppColors colors) {
        Modifier clickable = androidx.compose.foundation.a.d(ModifierCompanion.INSTANCE, false, null, null, onClick, 7);
        TextDisplay.text(PrefsHolder.stringResource(label, c), androidx.compose.foundation.layout.b.g(clickable, 12, 4, 0), colors.accent, DimensionKt.sp(12), null, 0L, null, 0L, 0, false, 1, 0, null, c, 0, 0, 130034);
    }

    /**
     * Stores a new instance of the given kind in the current slot on first composition and returns
     * the stored one afterwards; once a value exists, the kind argument is ignored.
     */
    private Object remember(Composer c, int kind) {
        Object value = c.rememberedValue();
        if (value == ComposerEmpty.EMPTY) {
            value = new ViewerComposable(owner, kind);
            c.updateRememberedValue(value);
        }
        return value;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 5 receives the tapped tab index; any other one-argument kind is the view factory
        // and receives a Context.
        if (kind == 5) {
            owner.switchSheet((Integer) arg);
            return UnitValue.INSTANCE;
        }
        SheetGridView view = new SheetGridView((Context) arg);
        view.workbook = owner.workbook;
        view.setSheetIndex(owner.sheetIndex.getIntValue());
        view.setOnCellSelectionChanged((text, position) -> owner.pendingSelection.setValue(text));
        // The sheet index is read at tap time, so a later sheet switch is honoured.
        view.setOnColumnHeaderClickListener(column -> owner.executor.execute(() -> openColumn(owner, view.getCurrentSheetIndex(), column)));
        // The owner keeps the view so the header toggle and the label update can reach it.
        owner.sheetView = view;
        owner.updateSortFilterLabel(owner.sheetIndex.getIntValue());
        return view;
    }

    /**
     * Reads a column's distinct values with their counts (int n, then n times UTF-8 text with an int
     * length, and an int count) and opens the column dialog for them on the UI thread.
     */
    static void openColumn(ExcelViewerActivity owner, int sheet, int column) {
        ExcelBook book = owner.workbook;
        // No workbook loaded means no dialog opens.
        if (book == null) return;
        ZoomLevel info = book.getSheetInfo(sheet);
        byte[] data;
        // The closed check and the native read run under the read lock; a closed book gives null
        // data and so an empty value list.
        book.lock.readLock().lock();
        try {
            data = book.closed ? null : com.bratetra.sdk.XlsxNative.INSTANCE.nativeGetColumnDistinctValues(book.handle, sheet, column, 1000);
        } finally {
            book.lock.readLock().unlock();
        }
        java.util.ArrayList values = new java.util.ArrayList();
        if (data != null) {
            // Little-endian: for example n=1, length 3, bytes "abc", count 5 yields one
            // ColumnValueCount("abc", 5).
            java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            for (int n = in.getInt(); n > 0; n--) {
                byte[] text = new byte[in.getInt()];
                in.get(text);
                values.add(new ColumnValueCount(new String(text, java.nio.charset.StandardCharsets.UTF_8), in.getInt()));
            }
        }
        // Falls back to 1 header row when sheet info is missing or reports zero: headerRows 3
        // stays 3, 0 becomes 1.
        ColumnFilterSpec spec = new ColumnFilterSpec(sheet, column, values, info != null && info.headerRows > 0 ? info.headerRows : 1);
        // Set on the UI thread; a non-null spec opens the dialog, and ViewerAction id 2 clears it.
        owner.runOnUiThread(() -> owner.filterTarget.setValue(spec));
    }
}
