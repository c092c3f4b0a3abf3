/*
 * Background job with two modes chosen by constructor. Mode 0 sorts a spreadsheet column in native
 * code while holding the book's write lock, then posts the outcome to the activity's UI thread.
 * Mode 1 obtains a page bitmap in this order: memory cache, then a JPEG on disk, then rendering
 * with PdfRenderer. A fresh render is saved to disk in the background, content bounds are computed
 * once per page, and callbacks waiting on the key are dispatched on the controller's host. Shared
 * state is guarded by the controller's renderLock and cacheLock.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.util.Log;

import cn.lanmelin.office.ExcelViewerActivity;

import com.bratetra.sdk.XlsxNative;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SheetTask implements Runnable {
    /**
     * The generic fields are reused across modes. In mode 0, key holds the activity and file holds
     * the sort state; in mode 1 they hold the bitmap key and the base directory.
     */
    public final Object file;
    public final boolean sortAscending;
    public final int pageIndex;
    public final int width;
    public final Object key;
    public final Object source;
    public final int mode;
    public final int sortColumn;

    /**
     * Mode 0 constructor for sorting a sheet column.
     */
    public SheetTask(ExcelBook source, int pageIndex, int width, boolean sortAscending, int sortColumn, ExcelViewerActivity activity, SortFilterState sortState) {
        this.mode = 0;
        this.source = source;
        this.pageIndex = pageIndex;
        this.width = width;
        this.sortAscending = sortAscending;
        this.sortColumn = sortColumn;
        this.key = activity;
        this.file = sortState;
    }

    /**
     * Mode 1 constructor for producing one page bitmap at a given width.
     */
    public SheetTask(Controller controller, BitmapKey key, int pageIndex, int width, File file, boolean sortAscending, int sortColumn) {
        this.mode = 1;
        this.source = controller;
        this.key = key;
        this.pageIndex = pageIndex;
        this.width = width;
        this.file = file;
        this.sortAscending = sortAscending;
        this.sortColumn = sortColumn;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                ExcelBook book = (ExcelBook) this.source;
                int pageIndex = this.pageIndex;
                int width = this.width;
                boolean sortAscending = this.sortAscending;
                int sortColumn = this.sortColumn;
                ExcelViewerActivity activity = (ExcelViewerActivity) this.key;
                SortFilterState sortState = (SortFilterState) this.file;
                int i = ExcelViewerActivity.DEFAULT_INDEX;
                ReentrantReadWriteLock rwLock = book.lock;
                ReentrantReadWriteLock.ReadLock read = rwLock.readLock();
                // Read holds must be released before the write lock can be taken.
                int readLockCount = rwLock.getWriteHoldCount() == 0 ? rwLock.getReadHoldCount() : 0;
                // Each read hold this thread owns is released one by one; the count is 0 when the
                // thread already holds the write lock.
                for (int i2 = 0; i2 < readLockCount; i2++) {
                    read.unlock();
                }
                ReentrantReadWriteLock.WriteLock write = rwLock.writeLock();
                write.lock();
                boolean success;
                try {
                    // Sorting happens only on an open book with a non-zero native handle and
                    // non-negative page index and width. Otherwise success is false and no native
                    // call is made.
                    success =
                            !book.closed && book.handle != 0L && pageIndex >= 0 && width >= 0
                                    && XlsxNative.INSTANCE.nativeSortColumn(book.handle, pageIndex, width, sortAscending, sortColumn);
                } catch (Throwable ex) {
                    // On failure the read holds are restored and the write lock released before
                    // rethrowing, so the caller's lock state is unchanged.
                    for (int j = 0; j < readLockCount; j++) {
                        read.lock();
                    }
                    write.unlock();
                    throw ex;
                }
                // The same restore runs on the normal path, in the same order.
                for (int j = 0; j < readLockCount; j++) {
                    read.lock();
                }
                write.unlock();
                SortApplyAction action = new SortApplyAction(success, sortState, width, sortAscending, activity, pageIndex);
                // The result, even a failed sort, is applied on the UI thread.
                activity.runOnUiThread(new ActivityTask(activity, 4, action));
                break;
            }
            case 1:
            default: {
                Controller controller = (Controller) this.source;
                BitmapKey key = (BitmapKey) this.key;
                int pageIndex = this.pageIndex;
                int width = this.width;
                File baseDir = (File) this.file;
                boolean sortAscending = this.sortAscending;
                int sortColumn = this.sortColumn;
                Holder ref = new Holder();
                ref.value = controller.bitmapCache.get(key);
                File dir = controller.cacheDir;
                File file = dir == null
                        ? null
                        : new File(dir, "p3_" + pageIndex + "_" + width + ".jpg");
                // The disk file is tried only on a memory-cache miss and when a cache directory
                // exists. Its name encodes page and width, for example p3_2_1080.jpg.
                if (ref.value == null && file != null && file.exists()) {
                    Object decodeResult;
                    try {
                        decodeResult = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } catch (Throwable ex) {
                        decodeResult = ResultUtils.createFailure(ex);
                    }
                    // A decode exception turns into a failure wrapper and is treated like a null
                    // decode.
                    Bitmap decoded = decodeResult instanceof CH ? null : (Bitmap) decodeResult;
                    ref.value = decoded;
                    if (decoded != null) {
                        controller.bitmapCache.put(key, decoded);
                        // Height is floored at 1 to avoid division by zero. The ratio is posted
                        // with flag 1 only when setRatio reports a change.
                        float ratio =
                                (float) ((Bitmap) ref.value).getWidth()
                                        / Math.max(((Bitmap) ref.value).getHeight(), 1);
                        boolean changed;
                        synchronized (controller.renderLock) {
                            changed = controller.setRatio(ratio, pageIndex);
                        }
                        if (changed) {
                            controller.host.post(new PageRatioTask(controller, pageIndex, ratio, 1));
                        }
                    }
                }
                // Rendering runs only if neither cache gave a bitmap. It is done under renderLock
                // so only one thread uses the renderer at a time.
                if (ref.value == null) {
                    Bitmap bitmap = null;
                    float ratio = Float.NaN;
                    synchronized (controller.renderLock) {
                        PdfRenderer renderer = controller.renderer;
                        if (renderer != null) {
                            // Page indexes outside the renderer's range leave bitmap null.
                            if (pageIndex >= 0 && pageIndex < renderer.getPageCount()) {
                                Object renderResult;
                                try {
                                    PdfRenderer.Page page = renderer.openPage(pageIndex);
                                    try {
                                        float pageWidth = Math.max(page.getWidth(), 1);
                                        float pageHeight = Math.max(page.getHeight(), 1);
                                        float pageRatio = pageWidth / pageHeight;
                                        if (controller.setRatio(pageRatio, pageIndex)) {
                                            ratio = pageRatio;
                                        }
                                        // The page is fitted to the requested width but capped at
                                        // 3200 px tall. For a 612×792 page at width 1080, scale =
                                        // min(1.765, 4.04) = 1.765, giving a 1080×1397 bitmap.
                                        float scale = Math.min(width / pageWidth, 3200.0f / pageHeight);
                                        int outputWidth = Math.max((int) (pageWidth * scale), 1);
                                        int outputHeight = Math.max((int) (pageHeight * scale), 1);
                                        Bitmap rendered = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
                                        renderResult = rendered;
                                        // The bitmap is filled white before rendering, so areas
                                        // the page leaves transparent show as white.
                                        new Canvas(rendered).drawColor(Color.WHITE);
                                        page.render(rendered, null, null, 1);
                                        controller.bitmapCache.put(key, rendered);
                                    } catch (Throwable t) {
                                        CloseUtils.closeFinally(page, t);
                                        throw t;
                                    }
                                    page.close();
                                } catch (Throwable ex) {
                                    renderResult = ResultUtils.createFailure(ex);
                                }
                                Throwable throwable = ResultFailures.extractThrowable(renderResult);
                                if (throwable != null) {
                                    Log.e("PdfRender", "render_failed page=" + pageIndex + " width=" + width, throwable);
                                }
                                bitmap = (Bitmap) (renderResult instanceof CH ? null : renderResult);
                            }
                        }
                    }
                    ref.value = bitmap;
                    // The ratio found during rendering is posted with flag 0, outside the lock,
                    // and only if setRatio reported a change.
                    if (!Float.isNaN(ratio)) {
                        controller.host.post(new PageRatioTask(controller, pageIndex, ratio, 0));
                    }
                    // A fresh render is saved only when a disk path exists and the save executor
                    // still accepts work. A rejected submission is swallowed.
                    if (ref.value != null && file != null && !controller.saveExecutor.isShutdown()) {
                        Bitmap toSave = (Bitmap) ref.value;
                        File cacheDir = new File(baseDir, "pdf_cache");
                        String docPath = controller.documentPath;
                        AtomicInteger seq = controller.taskCounter;
                        try {
                            controller.saveExecutor.execute(new ExcelFilterTask(controller, file, seq, cacheDir, docPath, toSave));
                        } catch (Throwable ex) {
                            ResultUtils.createFailure(ex);
                        }
                    }
                }
                Bitmap pageBitmap = (Bitmap) ref.value;
                if (pageBitmap != null) {
                    Integer pageIndexBox = pageIndex;
                    // Bounds are computed only when add reports the page index as new, so each
                    // page's crop is posted once.
                    if (controller.pendingRenderKeys.add(pageIndexBox)) {
                        CropRect crop;
                        int bitmapWidth = pageBitmap.getWidth();
                        int bitmapHeight = pageBitmap.getHeight();
                        // Bitmaps under 16 px on either side, or already recycled, get no crop.
                        if (bitmapWidth < 16 || bitmapHeight < 16 || pageBitmap.isRecycled()) {
                            crop = null;
                        } else {
                            // Margins of at least 2 px, or 0.5% of width and 0.8% of height, are
                            // skipped. At 1080×1397 that gives left 5, top 11, right 1074 and
                            // bottom 1385.
                            int left = Math.max(2, (int) (bitmapWidth * 0.005f));
                            int top = Math.max(2, (int) (bitmapHeight * 0.008f));
                            int right = bitmapWidth - 1 - left;
                            int bottom = bitmapHeight - 1 - top;
                            if (right <= left || bottom <= top) {
                                crop = null;
                            } else {
                                // Sample rows and columns to find the bounding box of non-white content.
                                int rows = Math.max(1, (bottom - top) / 160);
                                // Row and column steps thin the scan. At 1080×1397 the step is
                                // every 8th row and every 3rd column.
                                int columns = Math.max(1, bitmapWidth / 320);
                                int[] pixels = new int[bitmapWidth];
                                int minLeft = Integer.MAX_VALUE;
                                int minTop = Integer.MAX_VALUE;
                                int maxRight = -1;
                                int maxBottom = -1;
                                for (int y = top; y <= bottom; y += rows) {
                                    pageBitmap.getPixels(pixels, 0, bitmapWidth, 0, y, bitmapWidth, 1);
                                    boolean rowOpened = false;
                                    for (int x = left; x <= right; x += columns) {
                                        int color = pixels[x];
                                        int red = color >>> 16 & 0xFF;
                                        int green = color >>> 8 & 0xFF;
                                        int blue = color & 0xFF;
                                        // A pixel counts as content when any channel is below 240;
                                        // near-white pixels are treated as background.
                                        if (red < 240 || green < 240 || blue < 240) {
                                            if (x < minLeft) {
                                                minLeft = x;
                                            }
                                            rowOpened = true;
                                            break;
                                        }
                                    }
                                    if (rowOpened) {
                                        if (y < minTop) {
                                            minTop = y;
                                        }
                                        // The right-to-left scan stops just past the current
                                        // maxRight, so each row only looks at columns beyond what
                                        // earlier rows found and maxRight never shrinks.
                                        int startX = Math.max(left, maxRight < 0 ? left : maxRight + 1);
                                        // Rows are scanned top to bottom, so the last row with
                                        // content is the bottom edge.
                                        maxBottom = y;
                                        for (int x = right; x >= startX; x -= columns) {
                                            int color = pixels[x];
                                            int red = color >>> 16 & 0xFF;
                                            int green = color >>> 8 & 0xFF;
                                            int blue = color & 0xFF;
                                            if (red < 240 || green < 240 || blue < 240) {
                                                maxRight = x;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Bounds become fractions of the bitmap size, with right and
                                // bottom made exclusive by +1. If no content is found, crop is
                                // null.
                                crop = minLeft <= maxRight && maxRight >= 0 && minTop <= maxBottom && maxBottom >= 0
                                        ? new CropRect(
                                        (float) minLeft / bitmapWidth,
                                        (float) minTop / bitmapHeight,
                                        (float) (maxRight + 1) / bitmapWidth,
                                        (float) (maxBottom + 1) / bitmapHeight)
                                        : null;
                            }
                        }
                        // The crop result, possibly null, is posted for this page.
                        controller.host
                                .post(
                                        new StateUpdateTask(pageIndex, 2, crop, controller)
                                );
                    }
                }
                List callbacks;
                // Waiting callbacks for the key are removed under cacheLock, so each list is
                // dispatched only once; a missing list becomes an empty list.
                synchronized (controller.cacheLock) {
                    List list = (List) controller.pageCallbacks.remove(key);
                    callbacks = list == null ? EmptyList.INSTANCE : list;
                }
                // The Holder is passed along, so callbacks get the bitmap found, which may be
                // null.
                controller.host
                        .post(
                                new CallbackDispatchTask(
                                        callbacks,
                                        sortAscending,
                                        controller,
                                        pageIndex,
                                        sortColumn,
                                        ref
                                )
                        );
                break;
            }
        }
    }


}
