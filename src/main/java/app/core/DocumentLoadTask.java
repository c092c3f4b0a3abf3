/*
 * Opens one document with a native engine and hands the result to the viewer through
 * runOnUiThread. Each branch measures the source in kilobytes, opens a native handle where zero
 * means failure, clamps a saved reading position into the document's range and posts a UI task
 * with either the result or the caught error, so no failure escapes run. The spreadsheet and
 * presentation branches keep their temporary copy in a Holder and close it whenever no document
 * results. The Word branch shares open documents through DocCache with acquire and release, and
 * the cache and the panel each hold a reference.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

import com.obrofen.sdk.PptxNative;
import com.bratetra.sdk.XlsxNative;
import com.ralsatra.sdk.DocxNative;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Loads a spreadsheet when classId is 0, a Word document when 2 and a presentation for any other
 * value, then posts the result with runOnUiThread. The viewer must match the branch (ExcelViewerActivity or
 * PptViewerActivity), or the cast throws ClassCastException.
 */
public final class DocumentLoadTask implements Runnable, DocumentSource {
    /**
     * Selects the branch in run; the Word constructor fixes it at 2 and leaves viewer null, while
     * the other branches cast viewer to their own activity type.
     */
    public final int classId;
    public final Context context;
    public final String path;
    public final DocumentViewActivity viewer;
    /**
     * An elapsedRealtime reading; each branch subtracts it from the same clock after loading to
     * report how long the load took.
     */
    public final long startTime;
    /**
     * Set only by the Word constructor, whose branch takes panel.host.target as the activity to
     * post on, so it must be present when classId is 2.
     */
    public WordSearchPanel panel;
    public String name;

    /**
     * General form for spreadsheets and presentations; panel and name stay null, so open would
     * fall back to the docx extension.
     */
    public DocumentLoadTask(Context context, String str, DocumentViewActivity viewer, long startTime, int classId) {
        this.classId = classId;
        this.context = context;
        this.path = str;
        this.viewer = viewer;
        this.startTime = startTime;
    }

    /** The Word form (classId 2): name is the display name, whose extension names a temporary copy. */
    public DocumentLoadTask(Context context, String str, WordSearchPanel panel, long startTime, String name) {
        this(context, str, null, startTime, 2);
        this.panel = panel;
        this.name = name;
    }

    /** The Word document's file: the path itself, or a temporary copy of a content URI. */
    @Override
    public final Object open() {
        // The extension is taken after the last dot of the display name, so "notes.doc" gives
        // "doc", while a null name or one without a dot gives "docx".
        int dot = this.name == null ? -1 : this.name.lastIndexOf('.');
        TempFileCloser file = FileCacheUtils.copyToCache(this.context, this.path, dot >= 0 ? this.name.substring(dot + 1) : "docx");
        // The second element tells the caller whether the file is a temporary copy it must delete;
        // a failed copy yields null.
        return file == null ? null : new Pair(file.file, file.deleteOnClose);
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                ExcelViewerActivity excelViewer = (ExcelViewerActivity) this.viewer;
                int stable = ExcelViewerActivity.$stable;
                Checks.checkNotNull(this.context);
                String str2 = this.path;
                // Source size in whole kilobytes by integer division, so 5000 bytes gives 4; a
                // null or blank path reports 0.
                long total = (str2 == null || StringUtils.isBlank(str2)) ? 0L : FileCacheUtils.getContentSize(this.context, str2) / 1024;
                // holder carries the temporary file copy and holder2 any caught error; both go to
                // ExcelLoadTask, so the UI-thread task receives the copy and the failure.
                Holder holder = new Holder();
                Holder holder2 = new Holder();
                ExcelBook excelBook = null;

                // CSV content is read into memory, everything else is opened from a temporary file copy
                try {
                    ExcelBook opened = null;
                    String fileExtension = excelViewer.fileExt;
                    // The in-memory branch is taken if the viewer's extension, its file name or
                    // the path marks CSV.
                    if ((fileExtension == null || !fileExtension.equalsIgnoreCase("csv"))
                            && !excelViewer.fileName.toLowerCase(Locale.US).endsWith(".csv")
                            && !str2.toLowerCase(Locale.US).endsWith(".csv")) {
                        char[] chars = FileCacheUtils.HEX_DIGITS;
                        TempFileCloser tempFile = FileCacheUtils.copyToCache(this.context, str2, excelViewer.fileExt);
                        holder.value = tempFile;
                        if (tempFile != null) {
                            // A zero handle means the engine could not open the file, which leaves
                            // opened null.
                            long handle = XlsxNative.INSTANCE.nativeOpenFile(tempFile.file.getAbsolutePath());
                            if (handle != 0L) {
                                opened = new ExcelBook(handle);
                            }
                        }
                    } else {
                        byte[] bytes = null;
                        InputStream stream = FileCacheUtils.openInputStream2(this.context, str2);
                        if (stream != null) {
                            // A read failure closes the stream with the throwable attached and
                            // rethrows it to the outer catch, which records it as the load error.
                            try {
                                bytes = stream.readAllBytes();
                            } catch (Throwable t) {
                                CloseUtils.closeFinally(stream, t);
                                throw t;
                            }
                            stream.close();
                        }
                        if (bytes != null) {
                            // Bytes are converted to UTF-8 before the engine parses them from
                            // memory.
                            long handle = XlsxNative.INSTANCE.nativeOpenBytes(CharsetDetector.toUtf8Bytes(bytes));
                            if (handle != 0L) {
                                opened = new ExcelBook(handle);
                            }
                        }
                    }
                    // Without a book the temporary copy is closed here, so no copy outlives a
                    // failed open; the CSV branch never sets one.
                    if (opened == null) {
                        TempFileCloser ref = (TempFileCloser) holder.value;
                        if (ref != null) ref.close();
                        holder.value = null;
                    }
                    excelBook = opened;
                } catch (Throwable e) {
                    // Any throwable, native or I/O alike, is kept in holder2 instead of escaping
                    // run, after the same temporary-copy cleanup.
                    TempFileCloser ref = (TempFileCloser) holder.value;
                    if (ref != null) ref.close();
                    holder.value = null;
                    holder2.value = e;
                }

                // Stays empty when the book failed, is closed, or has no native handle.
                List sheets = EmptyList.INSTANCE;
                if (excelBook != null) {
                    ReentrantReadWriteLock.ReadLock readLock = excelBook.lock.readLock();
                    // closed and handle are read under the read lock, so the sheet names are
                    // fetched in the same locked section that checked them.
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
                        int max = sheets.size() - 1;
                        // The saved page is clamped into the sheet range, so page 7 with 3 sheets
                        // gives 2; with no sheets the upper bound is held at 0.
                        initialSheet = MathUtil.coerceIn(pos.page, 0, max < 0 ? 0 : max);
                    }
                }

                // Measured after opening, listing sheets and reading the position, so the reported
                // duration covers the whole load.
                long durationMs = SystemClock.elapsedRealtime() - this.startTime;
                excelViewer.runOnUiThread(new ExcelLoadTask(
                        excelViewer, excelBook, holder, total, durationMs, sheets, holder2, initialSheet));
                return;
            }
            case 2: {
                // A document still open in DocCache is shared; one with a cache entry opens from
                // it without the engine, and the engine opens on the first page not cached.
                WordSearchPanel panel = this.panel;
                File cacheDir = this.context.getCacheDir();
                DocxDocument doc = null;
                Throwable error = null;
                int start = 0;
                try {
                    // The key combines the path and its current size, so the same path with a
                    // different size maps to a new cache entry.
                    String key = RecentDocs.hashPathId(this.path + ":" + FileCacheUtils.getContentSize(this.context, this.path));
                    synchronized (DocCache.lock) {
                        // Removing and re-adding under the lock takes a shared reference only if
                        // acquire succeeds; a document whose acquire fails stays out of the cache.
                        doc = (DocxDocument) DocCache.entries.remove(key);
                        if (doc != null && doc.acquire()) DocCache.entries.put(key, doc);
                        else doc = null;
                    }
                    if (doc == null) {
                        // With no live document, stored document info lets one be built with a
                        // zero handle; this task goes in as its DocumentSource, the object whose
                        // open supplies the file.
                        DocumentInfo info = DocumentCache.readCache(cacheDir, key);
                        if (info != null) {
                            doc = new DocxDocument(0L, this.path, cacheDir, key, info, this, null);
                        } else {
                            Pair file = (Pair) this.open();
                            long handle = file == null ? 0L : DocxNative.nativeOpenFile(((File) file.first).getAbsolutePath());
                            // A failed copy or a zero handle deletes a caller-owned temporary copy
                            // and throws, so the catch reports the path as an IOException.
                            if (handle == 0L) {
                                if (file != null && (Boolean) file.second) ((File) file.first).delete();
                                throw new IOException(this.path);
                            }
                            // The temporary copy is passed on only when it is flagged for
                            // deletion; otherwise null is passed.
                            doc = new DocxDocument(handle, this.path, cacheDir, key, null, this, (Boolean) file.second ? (File) file.first : null);
                        }
                        // The cache keeps the creator's reference and the panel takes its own.
                        doc.acquire();
                        ArrayList evicted = new ArrayList();
                        synchronized (DocCache.lock) {
                            DocCache.entries.put(key, doc);
                            // Keeps at most 3 entries by removing from the front of the key
                            // iteration order; evicted documents are released after the lock is
                            // left, so release runs without holding it.
                            while (DocCache.entries.size() > 3) {
                                Object eldest = DocCache.entries.keySet().iterator().next();
                                evicted.add(DocCache.entries.remove(eldest));
                            }
                        }
                        for (Object old : evicted) ((DocxDocument) old).release();
                    }
                    ReadingPosition pos = RecentDocs.getReadingPosition(this.context, this.path);
                    // The saved page is clamped to [0, pageCount-1], so a zero-page document gives
                    // 0.
                    if (pos != null) start = MathUtil.clamp(pos.page, 0, Math.max(0, doc.getPageCount() - 1));
                } catch (Throwable e) {
                    error = e;
                }
                DocxDocument loaded = doc;
                Throwable failure = error;
                int page = start;
                Activity activity = (Activity) panel.host.target;
                activity.runOnUiThread(() -> {
                    // When the activity is already gone, the loaded document is closed instead of
                    // being attached to the panel.
                    if (activity.isDestroyed()) {
                        if (loaded != null) loaded.close();
                        return;
                    }
                    panel.document = loaded;
                    panel.hitCount.setIntValue(loaded != null ? loaded.getPageCount() : 0);
                    // The page index is 0-based, so the displayed value is page + 1 and saved page
                    // 4 shows 5.
                    panel.currentHit.setIntValue(page + 1);
                    panel.searchEnabled.setValue(Boolean.FALSE);
                    if (loaded != null && panel.documentView != null) {
                        panel.documentView.setDocument(loaded);
                        panel.documentView.scrollToPage(0.0F, page);
                    }
                    if (failure != null) {
                        // String.valueOf renders a null message as the text "null" rather than
                        // failing the format.
                        panel.host.showErrorToast(failure, activity.getString(R.string.file_read_failed_fmt, String.valueOf(failure.getMessage())));
                    }
                });
                return;
            }
            default: {
                PptViewerActivity pptViewer = (PptViewerActivity) this.viewer;
                int index = PptViewerActivity.STABILITY;
                Checks.checkNotNull(this.context);
                String str3 = this.path;
                long size2 = (str3 == null || StringUtils.isBlank(str3)) ? 0L : FileCacheUtils.getContentSize(this.context, str3) / 1024;
                // holder3 carries the temporary copy and holder4 any error, and both are passed to
                // SlideLoadTask.
                Holder holder3 = new Holder();
                Holder holder4 = new Holder();
                Document document = null;

                try {
                    char[] chars = FileCacheUtils.HEX_DIGITS;
                    TempFileCloser tempFile = FileCacheUtils.copyToCache(this.context, str3, pptViewer.fileExt);
                    holder3.value = tempFile;
                    if (tempFile != null) {
                        long handle = PptxNative.INSTANCE.nativeOpenFile(tempFile.file.getAbsolutePath());
                        document = handle != 0L ? new Document(handle) : null;
                    } else {
                        document = null;
                    }
                    if (document != null) {
                        File cacheDir = this.context.getCacheDir();
                        // Embedded fonts are loaded into the viewer's page cache, using the app
                        // cache directory, before the UI task runs.
                        pptViewer.pageCache.loadEmbeddedFonts(document, cacheDir);
                    } else {
                        TempFileCloser ref = (TempFileCloser) holder3.value;
                        if (ref != null) ref.close();
                        holder3.value = null;
                    }
                } catch (Throwable e) {
                    // A failure after opening, such as during font loading, closes the document so
                    // no native handle stays open, and the error is kept in holder4.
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
                // The slide count is checked first so the clamp's upper bound, count minus 1, is
                // never negative; saved page 9 with 4 slides starts at 3.
                if (document != null && document.getSlideCount() > 0) {
                    // attempt to get start index from recents
                    ReadingPosition pos2 = RecentDocs.getReadingPosition(this.context, str3);
                    if (pos2 != null) {
                        int max = document.getSlideCount() - 1;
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
