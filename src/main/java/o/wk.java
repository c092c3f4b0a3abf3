package o;

import app.core.Action2;
import app.core.ActivityTask;
import app.core.ColumnFilterSpec;
import app.core.ExcelBook;
import app.core.ExcelSelectTask;
import app.core.SortFilterState;
import app.core.StateUpdateTask;
import app.core.UnitValue;
import cn.lanmelin.office.ExcelViewerActivity;
import com.bratetra.sdk.XlsxNative;

import java.util.concurrent.locks.Lock;

/**
 * The column dialog's reset actions: id 0 resets the sheet's sort and filters, id 1 clears this
 * column's filter. The click closes the dialog; the engine call runs on the executor (run) under the
 * book's write lock, then the sheet's state and labels follow on the UI thread.
 */
public final class wk implements Action2, Runnable {
    public final Action2 onDismiss;
    public final ExcelViewerActivity activity;
    public final ExcelBook book;
    public final ColumnFilterSpec column;
    public final SortFilterState filter;
    public final int id;

    public wk(Action2 onDismiss, ExcelViewerActivity activity, ExcelBook book, ColumnFilterSpec column, SortFilterState filter, int id) {
        this.onDismiss = onDismiss;
        this.activity = activity;
        this.book = book;
        this.column = column;
        this.filter = filter;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        onDismiss.invoke();
        activity.executor.execute(this);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void run() {
        if (id != 0) {
            new ExcelSelectTask(book, column, activity, filter, 0).run();
            return;
        }
        int sheet = column.sheetIndex;
        Lock lock = book.lock.writeLock();
        lock.lock();
        try {
            if (book.closed || book.handle == 0L) return;
            XlsxNative.INSTANCE.nativeResetSort(book.handle, sheet);
            XlsxNative.INSTANCE.nativeClearAllFilters(book.handle, sheet);
        } finally {
            lock.unlock();
        }
        activity.runOnUiThread(new ActivityTask(activity, 4, new StateUpdateTask(sheet, 0, filter, activity)));
    }
}
