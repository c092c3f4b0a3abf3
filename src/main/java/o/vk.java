/*
 * Handles a sort button in the column dialog. invoke first closes the dialog. Then, when a
 * workbook is open, it queues a SheetTask for the column's sheet on the activity's executor. id 0
 * asks for ascending order; any other id asks for descending.
 */
package o;

import app.core.Action2;
import app.core.ColumnFilterSpec;
import app.core.ExcelBook;
import app.core.SheetTask;
import app.core.UnitValue;
import cn.lanmelin.office.ExcelViewerActivity;

/** The column dialog's sort buttons (id 0 ascending, 1 descending): close the dialog and sort the column on the executor. */
public final class vk implements Action2 {
    public final Action2 onDismiss;
    public final ExcelViewerActivity activity;
    public final ColumnFilterSpec column;
    public final int id;

    public vk(Action2 onDismiss, ExcelViewerActivity activity, ColumnFilterSpec column, int id) {
        this.onDismiss = onDismiss;
        this.activity = activity;
        this.column = column;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        onDismiss.invoke();
        ExcelBook book = activity.workbook;
        // With no workbook loaded, the click only closes the dialog and nothing is queued.
        if (book != null) {
            int sheet = column.sheetIndex;
            // The sheet state is looked up here, on the clicking thread, and handed to the task
            // along with the column's header row count.
            activity.executor.execute(new SheetTask(book, sheet, column.column, id == 0, column.headerRows, activity, activity.getSheetState(sheet)));
        }
        return UnitValue.INSTANCE;
    }
}
