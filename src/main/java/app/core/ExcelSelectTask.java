package app.core;

import cn.lanmelin.office.ExcelViewerActivity;

import com.bratetra.sdk.XlsxNative;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A filter that keeps every value is no filter: kind 0 clears the column's filter in the engine
 * and hands kind 1 to the UI thread, which drops it from the sheet's state and refreshes.
 */
public final class ExcelSelectTask implements Runnable {
    public final ExcelBook book;
    public final ColumnFilterSpec filter;
    public final ExcelViewerActivity activity;
    public final SortFilterState state;
    public final int kind;

    public ExcelSelectTask(ExcelBook book, ColumnFilterSpec filter, ExcelViewerActivity activity, SortFilterState state, int kind) {
        this.book = book;
        this.filter = filter;
        this.activity = activity;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ReentrantReadWriteLock.WriteLock writeLock = book.lock.writeLock();
            writeLock.lock();
            try {
                if (!book.closed && book.handle != 0L) {
                    XlsxNative.INSTANCE.nativeClearColumnFilter(book.handle, filter.sheetIndex, filter.column);
                }
            } finally {
                writeLock.unlock();
            }
            activity.runOnUiThread(new ExcelSelectTask(book, filter, activity, state, 1));
            return;
        }
        state.filters.remove(filter.column);
        activity.updateSortFilterLabel(filter.sheetIndex);
        if (activity.sheetView != null) activity.sheetView.refreshSheetInfo();
    }
}
