package app.core;

import com.bratetra.sdk.XlsxNative;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * An open workbook of the native engine: its handle and the lock that guards it. Reads take the
 * read lock; sorting, filtering, width changes and close take the write lock.
 */
public final class ExcelBook {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public boolean closed;
    public long handle;

    public ExcelBook(long handle) {
        this.handle = handle;
    }

    public final void close() {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            if (!closed) {
                closed = true;
                if (handle != 0L) XlsxNative.INSTANCE.nativeClose(handle);
                handle = 0L;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Size and extent of one sheet, or null when the book is closed or the engine has no such
     * sheet. The engine answers, little-endian: int rows, int columns, int header rows, float
     * width, float height, float origin x, float origin y.
     */
    public final ZoomLevel getSheetInfo(int sheet) {
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            byte[] data = closed || handle == 0L ? null : XlsxNative.INSTANCE.nativeGetSheetInfo(handle, sheet);
            if (data == null || data.length < 28) return null;
            ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            return new ZoomLevel(in.getInt(), in.getInt(), in.getInt(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat());
        } finally {
            readLock.unlock();
        }
    }
}
