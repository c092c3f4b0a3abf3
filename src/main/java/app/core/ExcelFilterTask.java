/*
 * Runs one of two background jobs, chosen by the constructor, keeping their inputs in five loosely
 * typed fields. Kind 0 applies a column filter to an open workbook through the native library
 * under the book's write lock. It then posts the resulting count to the activity's UI thread via a
 * FilterApplyAction. Kind 1 writes a bitmap to a cache file, and on every eighth write counted on
 * a shared counter it trims the cache directory.
 */
package app.core;

import android.graphics.Bitmap;

import cn.lanmelin.office.ExcelViewerActivity;

import com.bratetra.sdk.XlsxNative;

import java.io.File;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ExcelFilterTask implements Runnable {
    /**
     * The five Object fields hold different types per kind, and run casts them back. Each field's
     * meaning therefore depends on which constructor filled it.
     */
    public final Object bitmap;
    public final Object cacheFile;
    public final Object cacheKey;
    public final Object counter;
    public final int kind;
    public final Object primary;

    public ExcelFilterTask(ExcelBook book, ColumnFilterSpec columnInfo, Set selectedValues, ExcelViewerActivity activity, SortFilterState filterState) {
        this.kind = 0;
        this.primary = book;
        this.counter = columnInfo;
        this.cacheFile = selectedValues;
        this.cacheKey = activity;
        this.bitmap = filterState;
    }

    public ExcelFilterTask(Controller controller, File file, AtomicInteger counter, File cacheDir, String key, Bitmap bitmap) {
        this.kind = 1;
        this.primary = file;
        this.counter = counter;
        this.cacheFile = cacheDir;
        this.cacheKey = key;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ExcelBook book = (ExcelBook) this.primary;
                ColumnFilterSpec info = (ColumnFilterSpec) this.counter;
                Set selectedValues = (Set) this.cacheFile;
                ExcelViewerActivity activity = (ExcelViewerActivity) this.cacheKey;
                SortFilterState state = (SortFilterState) this.bitmap;
                int i = ExcelViewerActivity.DEFAULT_INDEX;
                final int col = info.column;
                final int sheetIndex = info.sheetIndex;
                final int filterColumn = info.headerRows;
                // Stays -1 when the book is closed, has a zero handle, or the column or sheet
                // index is negative. In those cases -1 is the count handed to FilterApplyAction.
                int count = -1;
                book.getClass();
                ReentrantReadWriteLock.ReadLock readLock = book.lock.readLock();
                ReentrantReadWriteLock writeLock = book.lock;
                // Temporarily release read holds so the write lock can be taken.
                int readHoldCount = writeLock.getWriteHoldCount() == 0 ? writeLock.getReadHoldCount() : 0;
                for (int i2 = 0; i2 < readHoldCount; i2++) {
                    readLock.unlock();
                }
                ReentrantReadWriteLock.WriteLock writeLock2 = writeLock.writeLock();
                writeLock2.lock();
                try {
                    long bookPtr = book.handle;
                    if (!book.closed && bookPtr != 0 && col >= 0 && sheetIndex >= 0) {
                        count = XlsxNative.INSTANCE.nativeSetColumnFilter(bookPtr, sheetIndex, col, (String[]) selectedValues.toArray(new String[0]), filterColumn);
                    }
                } finally {
                    // The read holds are re-acquired before the write lock is released, which is a
                    // permitted downgrade. The thread is therefore never left holding neither
                    // lock.
                    for (int i3 = 0; i3 < readHoldCount; i3++) {
                        readLock.lock();
                    }
                    writeLock2.unlock();
                }
                FilterApplyAction applyAction = new FilterApplyAction(state, info, selectedValues, activity, count);
                activity.getClass();
                activity.runOnUiThread(new ActivityTask(activity, 4, applyAction));
                return;
            default:
                File file = (File) this.primary;
                AtomicInteger counter = (AtomicInteger) this.counter;
                File cacheDir = (File) this.cacheFile;
                String key = (String) this.cacheKey;
                Bitmap bitmap = (Bitmap) this.bitmap;
                try {
                    FileOutput.write(file, new ActionHandler3(9, bitmap));
                    int count2 = counter.incrementAndGet();
                    // Trimming runs when the shared count reaches 8, 16, 24 and so on. It uses the
                    // limit 33554432 and passes key to trimToSize.
                    if (count2 % 8 == 0) {
                        FileCacheUtils.trimToSize(cacheDir, 33554432L, key);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    // A failure while writing or trimming goes to ResultUtils.failure instead of
                    // propagating out of run.
                    ResultUtils.failure(th);
                    return;
                }
        }
    }
}
