package app.core;

import com.obrofen.sdk.PptxNative;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * An open presentation in office_engine. Native calls on the handle run under the read lock; close
 * takes the write lock and zeroes the handle, so later calls see 0 and skip the engine.
 */
public final class Document {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public long nativeHandle;
    public final int slideCount;
    public final float pageWidth;
    public final float pageHeight;

    public Document(long handle) {
        this.nativeHandle = handle;
        this.slideCount = PptxNative.INSTANCE.nativeGetSlideCount(handle);
        this.pageWidth = PptxNative.INSTANCE.nativeGetSlideWidthPt(handle);
        this.pageHeight = PptxNative.INSTANCE.nativeGetSlideHeightPt(handle);
    }

    public final int getSlideCount() {
        return slideCount;
    }

    public final float getPageWidth() {
        return pageWidth;
    }

    public final float getPageHeight() {
        return pageHeight;
    }

    public final void close() {
        lock.writeLock().lock();
        try {
            if (nativeHandle != 0L) PptxNative.INSTANCE.nativeClose(nativeHandle);
            nativeHandle = 0L;
        } finally {
            lock.writeLock().unlock();
        }
    }
}
