package app.core;

import android.content.Context;
import android.os.SystemClock;

import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.PptViewerActivity;

import com.obrofen.sdk.PptxNative;
import com.bratetra.sdk.XlsxNative;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Loads a spreadsheet when classId is 0 and a presentation for any other value, then posts the
 * result with runOnUiThread. The viewer must match the branch (ExcelViewerActivity or
 * PptViewerActivity), or the cast throws ClassCastException.
 */
public final class DocumentLoadTask implements Runnable {
    public final int classId;
    public final Context context;
    public final String path;
    public final LoadCallback viewer;
    public final long startTime;

    public DocumentLoadTask(Context context, String str, LoadCallback viewer, long startTime, int classId) {
        this.classId = classId;
        this.context = context;
        this.path = str;
        this.viewer = viewer;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                ExcelViewerActivity excelViewer = (ExcelViewerActivity) this.viewer;
                int stable = ExcelViewerActivity.stable;
                Checks.checkNotNull(this.context);
                String str2 = this.path;
                // Size is in KiB by integer division, so 1536 bytes gives 1. A null or blank path
                // gives 0 without asking for the size.
                long total = (str2 == null || StringUtils.isBlank(str2)) ? 0L : FileCacheUtils.getContentSize(this.context, str2) / 1024;
                Holder holder = new Holder();
                Holder holder2 = new Holder();
                ExcelBook excelBook = null;

                // CSV content is read into memory, everything else is opened from a temporary file copy
                try {
                    ExcelBook opened = null;
                    String fileExtension = excelViewer.fileExtension;
                    // The content counts as CSV when the extension, the file name or the path ends
                    // in csv, ignoring case. A null path that reaches this check throws, and the
                    // catch below records that as the error.
                    if ((fileExtension == null || !fileExtension.equalsIgnoreCase("csv"))
                            && !Strings.endsWith(excelViewer.fileName.toLowerCase(Locale.US), ".csv", false)
                            && !Strings.endsWith(str2.toLowerCase(Locale.US), ".csv", false)) {
                        char[] chars = FileCacheUtils.CHARS;
                        TempFileCloser tempFile = FileCacheUtils.copyToTempFile(this.context, str2, excelViewer.fileExtension);
                        holder.value = tempFile;
                        if (tempFile != null) {
                            long handle = XlsxNative.INSTANCE.nativeOpenFile(tempFile.file.getAbsolutePath());
                            if (handle != 0L) {
                                opened = new ExcelBook(handle);
                            }
                        }
                    } else {
                        byte[] bytes = null;
                        InputStream stream = FileCacheUtils.openInputStream(this.context, str2);
                        if (stream != null) {
                            try {
                                // If reading fails, the stream is closed with that failure
                                // attached, and the failure then reaches the outer catch.
                                bytes = IoUtils.readBytes(stream);
                            } catch (Throwable t) {
                                Closeables.closeFinally(stream, t);
                                throw t;
                            }
                            stream.close();
                        }
                        if (bytes != null) {
                            long handle = XlsxNative.INSTANCE.nativeOpenBytes(ByteConverter.convert(bytes));
                            if (handle != 0L) {
                                opened = new ExcelBook(handle);
                            }
                        }
                    }
                    // A failed copy or a zero native handle leaves no book. The temp copy is
                    // closed here so the UI task never gets a stray file.
                    if (opened == null) {
                        TempFileCloser ref = (TempFileCloser) holder.value;
                        if (ref != null) ref.close();
                        holder.value = null;
                    }
                    excelBook = opened;
                } catch (Throwable e) {
                    TempFileCloser ref = (TempFileCloser) holder.value;
                    if (ref != null) ref.close();
                    holder.value = null;
                    holder2.value = e;
                }

                List sheets = EmptyLists.EMPTY;
                if (excelBook != null) {
                    // Sheet names are read under the read lock so the book cannot be closed during
                    // the loop. A closed book or a zero handle leaves the list empty.
                    ReentrantReadWriteLock.ReadLock readLock = excelBook.lock.readLock();
                    readLock.lock();
                    try {
                        if (!excelBook.closed) {
                            long j = excelBook.handle;
                            if (j != 0) {
                                int nativeGetSheetCount = XlsxNative.INSTANCE.nativeGetSheetCount(j);
                                ArrayList arrayList2 = new ArrayList(nativeGetSheetCount);
                                for (int i = 0; i < nativeGetSheetCount; i++) {
                                    arrayList2.add(XlsxNative.INSTANCE.nativeGetSheetName(j, i));
                                }
                                sheets = arrayList2;
                            }
                        }
                    } finally {
                        readLock.unlock();
                    }
                }

                int initialSheet = 0;
                if (excelBook != null) {
                    ReadingPosition pos = RecentDocs.getReadingPosition(this.context, str2);
                    if (pos != null) {
                        // The saved sheet is clamped into range: with 3 sheets, a saved 7 opens
                        // sheet 2. With no sheets, the bound falls back to 0.
                        int max = sheets.size() - 1;
                        initialSheet = MathUtil.coerceIn(pos.page, 0, max < 0 ? 0 : max);
                    }
                }

                // This is monotonic elapsed time, so startTime must also come from
                // SystemClock.elapsedRealtime.
                long durationMs = SystemClock.elapsedRealtime() - this.startTime;
                excelViewer.runOnUiThread(new ExcelLoadTask(
                        excelViewer, excelBook, holder, total, durationMs, sheets, holder2, initialSheet));
                return;
            }
            default: {
                PptViewerActivity pptViewer = (PptViewerActivity) this.viewer;
                int index = PptViewerActivity.startIndex;
                Checks.checkNotNull(this.context);
                String str3 = this.path;
                long size2 = (str3 == null || StringUtils.isBlank(str3)) ? 0L : FileCacheUtils.getContentSize(this.context, str3) / 1024;
                Holder holder3 = new Holder();
                Holder holder4 = new Holder();
                Document document = null;

                try {
                    char[] chars = FileCacheUtils.CHARS;
                    TempFileCloser tempFile = FileCacheUtils.copyToTempFile(this.context, str3, pptViewer.fileExtension);
                    holder3.value = tempFile;
                    if (tempFile != null) {
                        long handle = PptxNative.INSTANCE.nativeOpenFile(tempFile.file.getAbsolutePath());
                        document = handle != 0L ? new Document(handle) : null;
                    } else {
                        document = null;
                    }
                    // The slide cache is filled before the UI hand-off. If that throws, the catch
                    // closes the document.
                    if (document != null) {
                        File cacheDir = this.context.getCacheDir();
                        pptViewer.slideCache.load(document, cacheDir);
                    } else {
                        TempFileCloser ref = (TempFileCloser) holder3.value;
                        if (ref != null) ref.close();
                        holder3.value = null;
                    }
                } catch (Throwable e) {
                    // document is non-null here only when the slide cache load failed. It is
                    // closed and nulled so the UI task never gets a half-loaded one.
                    if (document != null) {
                        document.close();
                    }
                    TempFileCloser ref = (TempFileCloser) holder3.value;
                    if (ref != null) ref.close();
                    holder3.value = null;
                    holder4.value = e;
                    document = null;
                }

                int startIndexValue = 0;
                if (document != null && document.getPageCount() > 0) {
                    // attempt to get start index from recents
                    ReadingPosition pos2 = RecentDocs.getReadingPosition(this.context, str3);
                    if (pos2 != null) {
                        // With 10 pages, a saved 12 becomes 9 and a saved -1 becomes 0. The check
                        // above keeps max from going negative.
                        int max = document.getPageCount() - 1;
                        startIndexValue = MathUtil.coerceIn(pos2.page, 0, max);
                    }
                }

                long durationMs2 = SystemClock.elapsedRealtime() - this.startTime;
                pptViewer.runOnUiThread(new SlideLoadTask(
                        pptViewer, document, holder3, size2, durationMs2, holder4, startIndexValue));
                return;
            }
        }
    }
}
