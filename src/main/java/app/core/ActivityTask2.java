/*
 * Bundles a kind code and four captured objects into one no-argument action, so several screens
 * can share one class for their callbacks. invoke switches on kind. Kind 0 applies a column filter
 * choice in the spreadsheet viewer on a background executor. Kind 1 raises a flag and queues a
 * background task from the main screen. Kind 2 toggles and saves whether reader bars are pinned,
 * and any other kind publishes a finished document load into a view model. Each branch casts the
 * four fields to its own types, so the constructor's argument order must match the kind.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.MainActivity;
import cn.lanmelin.office.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ActivityTask2 implements Action2 {
    public final int kind;
    public final Object flow;
    public final Object state;
    public final Object context;
    public final Object dependency;

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj = this.state;
        Object obj2 = this.flow;
        Object obj3 = this.context;
        Object obj4 = this.dependency;
        switch (this.kind) {
            case 0:
                ((Action2) obj3).invoke();
                int i = ExcelViewerActivity.DEFAULT_INDEX;
                Set set = (Set) ((MutableState) obj).getValue();
                ExcelViewerActivity excelViewerActivity = (ExcelViewerActivity) obj4;
                ExcelBook excelBook = excelViewerActivity.workbook;
                // With no workbook loaded nothing is scheduled, although the first action has
                // already run.
                if (excelBook != null) {
                    ColumnFilterSpec selection = (ColumnFilterSpec) obj2;
                    SortFilterState sheetState = excelViewerActivity.getSheetState(selection.sheetIndex);
                    int size = set.size();
                    Object obj5 = selection.distinctValues;
                    int size2 = ((List) obj5).size();
                    Executor executor = excelViewerActivity.executor;
                    // If the chosen set has at least as many values as the column's distinct
                    // values, a select task runs instead of a filter task. For example, 5 of 5
                    // values takes this branch and 3 of 5 takes the filter branch.
                    if (size >= size2) {
                        executor.execute(new ExcelSelectTask(excelBook, selection, excelViewerActivity, sheetState, 0));
                    } else {
                        executor.execute(new ExcelFilterTask(excelBook, selection, set, excelViewerActivity, sheetState));
                    }
                }
                return unitValue;
            case 1:
                MutableState mutableStateHolder = (MutableState) obj;
                float f = MainActivity.DEFAULT_SCALE;
                // The flag is raised on the calling thread before the task is queued, so it is
                // already true when the background work starts.
                mutableStateHolder.setValue(Boolean.TRUE);
                MainActivity mainActivity = (MainActivity) obj3;
                Executor executor2 = mainActivity.executor;
                MutableState mutableStateHolder3 = (MutableState) obj2;
                Context context2 = (Context) obj4;
                // The task gets both states, so it can update the second one and the flag raised
                // above.
                executor2.execute(new BackgroundTask2(context2, mainActivity, mutableStateHolder3, mutableStateHolder, 1));
                return unitValue;
            case 2:
                MutableState mutableStateHolder2 = (MutableState) obj;
                // z is the new value after flipping. The state, the saved preference, the callback
                // and the toast all use this same value.
                boolean z = !ReaderUtils.getBooleanValue(mutableStateHolder2);
                mutableStateHolder2.setValue(Boolean.valueOf(z));
                StateValue flagState = FlagHolder.state;
                Context context = (Context) obj3;
                Checks.checkNotNullParameter(context, "context");
                String str = (String) obj4;
                Checks.checkNotNullParameter(str, "docType");
                // The key is suffixed with the document type, so each type keeps its own setting;
                // a docType of x writes bars_pinned_x. apply() saves without blocking the caller.
                context.getSharedPreferences("reader_prefs", 0).edit().putBoolean("bars_pinned_".concat(str), z).apply();
                Boolean boolValueOf = Boolean.valueOf(z);
                ((Function1) obj2).invoke(boolValueOf);
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(z ? R.string.reader_bars_pinned_toast : R.string.reader_bars_unpinned_toast), 0).show();
                return unitValue;
            default:
                DocumentViewModel documentViewModel = (DocumentViewModel) obj3;
                // Render state, pages and results are set before loadingFlag is cleared, which
                // happens last. Pages start the view's layout, which is busy until it reports its end.
                documentViewModel.readingPosition = (ReadingPosition) obj4;
                ArrayList pages = (ArrayList) obj2;
                documentViewModel.pagesState.setValue(pages);
                documentViewModel.searchResultsState.setValue(obj);
                // The busy flag is true only when there are pages, so an empty load never leaves
                // the view waiting for a layout end.
                documentViewModel.layoutBusyFlag.setValue(!pages.isEmpty());
                documentViewModel.loadingFlag.setValue(Boolean.FALSE);
                return unitValue;
        }
    }

    /**
     * The arguments map obj to context, obj2 to dependency, obj3 to flow and obj4 to state, which
     * is not the order the fields are declared in.
     */
    public ActivityTask2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.context = obj;
        this.dependency = obj2;
        this.flow = obj3;
        this.state = obj4;
    }

    /**
     * This sets the same slots as the general constructor called with (mainActivity, context,
     * mutableStateHolder2, mutableStateHolder, 1).
     */
    public ActivityTask2(MainActivity mainActivity, MutableState mutableStateHolder, Context context, MutableState mutableStateHolder2) {
        this.kind = 1;
        this.context = mainActivity;
        this.state = mutableStateHolder;
        this.dependency = context;
        this.flow = mutableStateHolder2;
    }
}
