/*
 * Wraps a DOCX document opened through DocxNative with reference counting, a read-write lock and
 * two caches: an in-memory LRU cache and a cache of files on disk. getPage and loadImage check the
 * memory cache, then files under the document's cache directory, and only then open the handle
 * through ensureOpen and ask the native engine, writing fresh results back to both caches.
 * getOutline, getPageCount and getPageSize use values from DocumentInfo when present and otherwise
 * query a handle that is already open. Native calls run under the read lock, while opening, font
 * registration and closing run under the write lock. acquire and release count references, and the
 * release that brings the count to zero closes the handle, deletes any temporary file and empties
 * the memory caches.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.LruCache;

import com.ralsatra.sdk.DocxNative;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.core.aa;
import app.core.EmptyList;

public final class DocxDocument implements Closeable {

    public final String path;
    public final File cacheDir;
    public final String cacheKey;
    public DocumentSource source;
    public File tempFile;
    public final ReentrantReadWriteLock rwLock;
    /**
     * LruCache counts entries by default, so this holds up to 24 decoded pages; it is guarded by
     * synchronizing on the cache itself, not by rwLock.
     */
    public final LruCache<Integer, DecodedWdlpPage> pageCache;
    /**
     * Guarded by its own monitor, like pageCache, and created with 16 * 1024 * 1024 = 16,777,216
     * as its first argument.
     */
    public final BitmapCache bitmapCache;
    /**
     * Starts at 1 for the creator and changes only under the write lock, in acquire and release.
     */
    public int refCount;
    /**
     * -1 means not yet known; getPageCount stores the native count here once it has one.
     */
    public volatile int pageCount;
    public volatile String title;
    public volatile List pageSizes;
    public volatile List<OutlineItem> outline;
    /**
     * Set only by release and never cleared; it is read under rwLock.
     */
    public boolean closed;
    public volatile boolean closing;
    /**
     * 0 means not open. ensureOpen sets it and release zeroes it, both under the write lock, and
     * native calls read it under the read lock.
     */
    public long nativeHandle;

    /**
     * One thread with an unbounded queue, so background tasks run one at a time in submission
     * order.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            new NamedThreadFactory(0));

    static {
        // Lets the single thread end after 30 idle seconds instead of staying alive.
        executor.allowCoreThreadTimeOut(true);
    }

    public DocxDocument(long nativeHandle, String path, File cacheDir, String cacheKey, DocumentInfo info, DocumentSource source, File tempFile) {
        this.nativeHandle = nativeHandle;
        this.path = path;
        this.cacheDir = cacheDir;
        this.cacheKey = cacheKey;
        this.source = source;
        this.tempFile = tempFile;
        this.rwLock = new ReentrantReadWriteLock();
        this.pageCache = new LruCache<>(24);
        this.bitmapCache = new BitmapCache(16 * 1024 * 1024, 0);
        this.refCount = 1;
        // Without info, pageCount stays -1 and the other metadata stays null, so the getters fetch
        // them later.
        this.pageCount = info != null ? info.pageCount : -1;
        this.title = info != null ? info.title : null;
        this.pageSizes = info != null ? info.pageSizes : null;
        this.outline = info != null ? info.outline : null;
        if (this.nativeHandle != 0L) {
            // Upgrade to the write lock: drop held read locks first and restore them afterwards.
            ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
            ReentrantReadWriteLock.WriteLock writeLock = this.rwLock.writeLock();
            int readLocks = this.rwLock.getWriteHoldCount() == 0 ? this.rwLock.getReadHoldCount() : 0;
            for (int i = 0; i < readLocks; i++) readLock.unlock();
            writeLock.lock();
            try {
                // Metrics are registered here when a handle is passed in already open; a handle
                // opened later gets them in ensureOpen.
                this.loadFonts();
            } finally {
                for (int i = 0; i < readLocks; i++) readLock.lock();
                writeLock.unlock();
            }
            cacheDir = this.cacheDir;
            if (cacheDir != null) {
                String key = this.cacheKey;
                if (info == null) {
                    // Takes an extra reference before queuing BackgroundTask. For example,
                    // refCount goes from 1 to 2, so one release by the owner leaves the document
                    // open at 1. If the document is already closed, acquire returns false and
                    // nothing is queued.
                    if (!this.acquire()) {
                        return;
                    }
                    executor.execute(new BackgroundTask(this, cacheDir, key, 0));
                }
            }
        }
    }

    /**
     * The fast path under the read lock answers when the document is closed or already open;
     * otherwise it takes the write lock and checks both again, since another thread may have
     * opened or closed it between the two locks.
     */
    public final boolean ensureOpen() {
        boolean success = true;
        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        readLock.lock();
        try {
            if (this.closed) {
                return false;
            }
            if (this.nativeHandle != 0L) {
                return true;
            }
        } finally {
            readLock.unlock();
        }

        ReentrantReadWriteLock.WriteLock writeLock = this.rwLock.writeLock();
        int readLocks = this.rwLock.getWriteHoldCount() == 0 ? this.rwLock.getReadHoldCount() : 0;
        for (int i = 0; i < readLocks; i++) readLock.unlock();
        writeLock.lock();
        try {
            if (this.closed) return false;
            if (this.nativeHandle != 0L) return true;

            // A failing source yields no document; the path is only a fallback when the source gives nothing.
            Pair result;
            try {
                // The Pair's second value says whether the file is temporary and owned by this
                // document; the path fallback passes false, so that file is never deleted here.
                Pair opened = this.source != null ? (Pair) this.source.open() : null;
                if (opened == null && this.path != null) {
                    opened = new Pair(new File(this.path), false);
                }
                result = opened;
            } catch (Throwable t) {
                ResultUtils.toFailure(t);
                result = null;
            }

            if (result == null) {
                return false;
            }

            // A returned handle of 0 means the native open failed.
            long handle = DocxNative.nativeOpenFile(((File) result.first).getAbsolutePath());

            if (handle != 0L) {
                if ((Boolean) result.second) {
                    // Keeping the temporary file in tempFile lets release delete it when the last
                    // reference goes.
                    this.tempFile = (File) result.first;
                }
                this.nativeHandle = handle;
                // Runs while the write lock is still held, so no reader can render through the new
                // handle before its font metrics are registered.
                this.loadFonts();
                return true;
            } else if ((Boolean) result.second) {
                // A temporary file that failed to open is deleted at once, since no handle will
                // own it.
                try {
                    ((File) result.first).delete();
                } catch (Throwable t) {
                    ResultUtils.toFailure(t);
                }
            }

            success = false;
            return success;
        } finally {
            // The read locks are taken again before the write lock is released, which
            // ReentrantReadWriteLock allows as a downgrade.
            for (int i = 0; i < readLocks; i++) readLock.lock();
            writeLock.unlock();
        }
    }

    /**
     * Looks in the bitmap cache, then in the media file on disk, and only then opens the document
     * and asks the native engine.
     */
    public final Bitmap loadImage(int mediaId) {
        synchronized (this.bitmapCache) {
            Bitmap cached = (Bitmap) this.bitmapCache.get(mediaId);
            if (cached != null) return cached;
        }

        File cacheDir = this.cacheDir;
        byte[] cachedBytes = null;
        if (cacheDir != null) {
            String key = this.cacheKey;
            File docDir = DocumentCache.cacheFile(cacheDir, key);
            File mediaDir = new File(docDir, "media");
            // For example, media id 7 maps to media/7.bin under the directory that
            // DocumentCache.cacheFile gives for cacheDir and cacheKey.
            File mediaFile = new File(mediaDir, mediaId + ".bin");

            // Missing or empty files are skipped, and a read exception is caught, so a bad cache
            // file falls through to the native engine.
            if (mediaFile.exists() && mediaFile.length() > 0L) {
                Object result = null;
                try {
                    result = FileIo.readBytes(mediaFile);
                } catch (Throwable t) {
                    result = ResultUtils.toFailure(t);
                }
                cachedBytes = result instanceof CH ? null : (byte[]) result;
            }

            if (cachedBytes != null) {
                // If the cached bytes fail to decode, the method falls through to the native
                // engine instead of returning null.
                Bitmap bitmap = BinaryReader.decodeBitmap(2048, cachedBytes);
                if (bitmap != null) {
                    synchronized (this.bitmapCache) {
                        this.bitmapCache.put(mediaId, bitmap);
                    }
                    return bitmap;
                }
            }
        }

        // The handle is opened only here, so cache hits never open the native document.
        if (!this.ensureOpen()) return null;

        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        readLock.lock();
        byte[] mediaBytes;
        try {
            // Checked again under the read lock because ensureOpen has released its lock, and
            // release may have closed the document in between.
            if (this.closed) return null;
            long handle = this.nativeHandle;
            if (handle == 0L) return null;
            mediaBytes = DocxNative.nativeGetMediaBytes(handle, mediaId);
        } finally {
            readLock.unlock();
        }

        if (mediaBytes == null) return null;

        File cacheDir2 = this.cacheDir;
        if (cacheDir2 != null) {
            String key2 = this.cacheKey;
            // Empty results are not written, which matches the read path skipping zero-length
            // files.
            if (mediaBytes.length != 0) {
                File docDir = DocumentCache.cacheFile(cacheDir2, key2);
                File mediaDir = new File(docDir, "media");
                File mediaFile = new File(mediaDir, mediaId + ".bin");
                // An existing non-empty file is left in place rather than rewritten.
                if (!mediaFile.exists() || mediaFile.length() <= 0L) {
                    mediaDir.mkdirs();
                    DocumentCache.writeAtomically(mediaFile, mediaBytes);
                }
            }
        }

        // Only a successful decode is cached; a failed decode returns null and is tried again on
        // the next call.
        Bitmap bitmap = BinaryReader.decodeBitmap(2048, mediaBytes);
        if (bitmap == null) return null;
        synchronized (this.bitmapCache) {
            this.bitmapCache.put(mediaId, bitmap);
        }
        return bitmap;
    }

    /**
     * Memoised. While closed or unopened it returns EmptyList.INSTANCE without caching it.
     */
    public final List<OutlineItem> getOutline() {
        List current = this.outline;
        if (current != null) return current;

        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        readLock.lock();
        byte[] bytes;
        try {
            if (this.closed) {
                return EmptyList.INSTANCE;
            }
            long handle = this.nativeHandle;
            if (handle == 0L) {
                return EmptyList.INSTANCE;
            }
            bytes = DocxNative.nativeGetOutline(handle);
        } finally {
            readLock.unlock();
        }

        // A null native result is not cached, so the next call asks the engine again.
        if (bytes == null) {
            return EmptyList.INSTANCE;
        }

        // Layout: count, then per item level (int), page (int), y (float) and a string.
        List result = EmptyList.INSTANCE;
        // Fewer than 4 bytes caches EmptyList.INSTANCE.
        if (bytes.length >= 4) {
            ByteBuffer buffer = BinaryReader.wrap(bytes);
            int count = buffer.getInt();
            // A negative count gives capacity 0, and the loop never runs, so an empty ArrayList is
            // cached.
            ArrayList items = new ArrayList(count < 0 ? 0 : count);
            result = items;

            for (int i = 0; i < count; i++) {
                // 14 bytes is 4 + 4 + 4 for level, page and y plus 2 more before the string.
                // Truncated data stops parsing and keeps the items already read; for example, a
                // count of 2 with only 10 bytes left after the first item yields one item.
                if (buffer.remaining() < 4 + 4 + 4 + 2) break;
                int level = buffer.getInt();
                int pageNum = buffer.getInt();
                float y = buffer.getFloat();
                String text = BinaryReader.readString(buffer);
                if (text == null) break;
                items.add(new OutlineItem(text, level, pageNum, y));
            }
        }

        // Cached even when parsing stopped early, so a short outline is not parsed again.
        this.outline = result;
        return result;
    }

    @Override
    public final void close() {
        // Drops only one reference. If other acquire calls are still outstanding, for example
        // refCount 2 going to 1, the handle stays open until they release.
        this.closing = true;
        this.release();
    }

    /**
     * Uses the same three tiers as loadImage, with pages stored as pages/<pageNum>.wdlp under the
     * document's cache directory.
     */
    public final DecodedWdlpPage getPage(int pageNum) {
        synchronized (this.pageCache) {
            DecodedWdlpPage cached = this.pageCache.get(pageNum);
            if (cached != null) return cached;
        }

        File cacheDir = this.cacheDir;
        byte[] cachedBytes = null;
        if (cacheDir != null) {
            String key = this.cacheKey;
            File docDir = DocumentCache.cacheFile(cacheDir, key);
            File pagesDir = new File(docDir, "pages");
            File pageFile = new File(pagesDir, pageNum + ".wdlp");

            if (pageFile.exists() && pageFile.length() > 0L) {
                Object result = null;
                try {
                    result = FileIo.readBytes(pageFile);
                } catch (Throwable t) {
                    result = ResultUtils.toFailure(t);
                }
                cachedBytes = result instanceof CH ? null : (byte[]) result;
            }

            if (cachedBytes != null) {
                DecodedWdlpPage page = CloseUtils.decodePage(cachedBytes);
                if (page != null) {
                    synchronized (this.pageCache) {
                        this.pageCache.put(pageNum, page);
                    }
                    return page;
                }
            }
        }

        if (!this.ensureOpen()) return null;

        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        readLock.lock();
        byte[] renderBytes;
        try {
            // Checked again under the read lock because release can run after ensureOpen returns.
            if (this.closed) return null;
            long handle = this.nativeHandle;
            if (handle == 0L) return null;
            renderBytes = DocxNative.nativeRenderPageWdlp(handle, pageNum);
        } finally {
            readLock.unlock();
        }

        if (renderBytes == null) return null;

        File cacheDir2 = this.cacheDir;
        if (cacheDir2 != null) {
            String key2 = this.cacheKey;
            if (renderBytes.length != 0) {
                File docDir = DocumentCache.cacheFile(cacheDir2, key2);
                File pagesDir = new File(docDir, "pages");
                File pageFile = new File(pagesDir, pageNum + ".wdlp");
                // An existing non-empty page file is kept.
                if (!pageFile.exists() || pageFile.length() <= 0L) {
                    pagesDir.mkdirs();
                    DocumentCache.writeAtomically(pageFile, renderBytes);
                }
            }
        }

        // Only a decoded page enters the memory cache; null is returned without caching.
        DecodedWdlpPage page = CloseUtils.decodePage(renderBytes);
        if (page == null) return null;
        synchronized (this.pageCache) {
            this.pageCache.put(pageNum, page);
        }
        return page;
    }

    /**
     * Does not call ensureOpen, so before the handle is opened it answers 0.
     */
    public final int getPageCount() {
        int current = this.pageCount;
        if (current >= 0) return current;

        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        readLock.lock();
        try {
            // Returns 0 without storing it, so a later call after opening still queries the native
            // count.
            if (this.closed) return 0;
            long handle = this.nativeHandle;
            if (handle == 0L) return 0;
            int count = DocxNative.nativeGetPageCount(handle);
            this.pageCount = count;
            return count;
        } finally {
            readLock.unlock();
        }
    }

    public final DecodedWdlpPage getCachedPage(int pageNum) {
        synchronized (this.pageCache) {
            return this.pageCache.get(pageNum);
        }
    }

    /**
     * A stored size is used when ListUtils.getOrNull returns an entry for pageNum; otherwise the
     * native handle is queried, and that result is not stored.
     */
    public final PageInfo2 getPageSize(int pageNum) {
        List current = this.pageSizes;
        if (current != null) {
            PageInfo2 info = (PageInfo2) ListUtils.getOrNull(pageNum, current);
            if (info != null) return info;
        }

        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        readLock.lock();
        float[] sizes;
        try {
            if (this.closed) {
                // Closed or unopened documents get the fixed size of 595.28 by 841.89 points.
                return new PageInfo2(595.28F, 841.89F);
            }
            long handle = this.nativeHandle;
            if (handle == 0L) {
                return new PageInfo2(595.28F, 841.89F);
            }
            sizes = DocxNative.nativeGetPageSizePt(handle, pageNum);
        } finally {
            readLock.unlock();
        }

        // Fewer than two floats from the engine also gives the fixed size.
        return sizes != null && sizes.length >= 2 ? new PageInfo2(sizes[0], sizes[1]) : new PageInfo2(595.28F, 841.89F);
    }

    /**
     * Holding the read lock makes the call wait for a release that is in progress.
     */
    public final boolean isClosed() {
        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        readLock.lock();
        try {
            return this.closed;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Renders the page, which fills the page caches, then loads each DrawImage's media to warm the
     * bitmap cache; the loaded bitmaps are not returned.
     */
    public final void preloadImages(int pageNum) {
        DecodedWdlpPage page = this.getPage(pageNum);
        if (page == null) return;
        Iterator iterator = ((ArrayList) page.commands).iterator();
        while (iterator.hasNext()) {
            Object cmd = iterator.next();
            if (cmd instanceof DrawImage) {
                this.loadImage(((DrawImage) cmd).mediaId);
            }
        }
    }

    // Drops one reference; the last one closes the native document and clears the caches.
    public final void release() {
        boolean shouldClose = false;
        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        ReentrantReadWriteLock.WriteLock writeLock = this.rwLock.writeLock();
        int readLocks = this.rwLock.getWriteHoldCount() == 0 ? this.rwLock.getReadHoldCount() : 0;
        for (int i = 0; i < readLocks; i++) readLock.unlock();
        writeLock.lock();
        try {
            // Once closed, further releases do nothing, so extra release calls cannot drive the
            // count lower.
            if (this.closed) return;
            this.refCount--;
            if (this.refCount <= 0) {
                this.closed = true;
                this.closing = true;
                shouldClose = true;
            }
            if (shouldClose) {
                this.source = null;
                if (this.nativeHandle != 0L) {
                    DocxNative.nativeClose(this.nativeHandle);
                    this.nativeHandle = 0L;
                }
                File temp = this.tempFile;
                if (temp != null) {
                    try {
                        temp.delete();
                    } catch (Throwable t) {
                        ResultUtils.toFailure(t);
                    }
                    this.tempFile = null;
                }
                // The memory caches are emptied under their own monitors because the loaders touch
                // them without rwLock; files in the disk cache remain.
                synchronized (this.pageCache) {
                    this.pageCache.evictAll();
                }
                synchronized (this.bitmapCache) {
                    this.bitmapCache.evictAll();
                }
            }
        } finally {
            for (int i = 0; i < readLocks; i++) readLock.lock();
            writeLock.unlock();
        }
    }

    /**
     * Once closed, it returns false and leaves refCount unchanged.
     */
    public final boolean acquire() {
        boolean success = false;
        ReentrantReadWriteLock.ReadLock readLock = this.rwLock.readLock();
        ReentrantReadWriteLock.WriteLock writeLock = this.rwLock.writeLock();
        int readLocks = this.rwLock.getWriteHoldCount() == 0 ? this.rwLock.getReadHoldCount() : 0;
        for (int i = 0; i < readLocks; i++) readLock.unlock();
        writeLock.lock();
        try {
            if (!this.closed) {
                this.refCount++;
                success = true;
            }
            return success;
        } finally {
            for (int i = 0; i < readLocks; i++) readLock.lock();
            writeLock.unlock();
        }
    }

    // Measures each font used by the document and hands the metrics back to the native engine.
    public final void loadFonts() {
        // Both callers in this class hold the write lock when they call this. The input is a
        // count, then for each font a flags byte, a two-byte name length and the name bytes.
        if (this.nativeHandle == 0L) return;
        byte[] bytes = DocxNative.nativeGetUsedFonts(this.nativeHandle);
        if (bytes == null || bytes.length < 4) return;

        ByteBuffer buffer = BinaryReader.wrap(bytes);
        int count = buffer.getInt();
        if (count <= 0) return;

        // The 95 printable ASCII characters, from space (32) through '~' (126).
        char[] ascii = new char[95];
        for (int i = 0; i < 95; i++) ascii[i] = (char) (' ' + i);
        float[] asciiWidths = new float[95];
        char[] cjk = { '国' };
        float[] cjkWidths = new float[1];
        char[] fullWidth = { '，' };
        float[] fullWidths = new float[1];

        // 129 is Paint.ANTI_ALIAS_FLAG (1) plus SUBPIXEL_TEXT_FLAG (128). Measuring at size 100
        // means dividing by 100 turns widths and metrics into fractions of the font size.
        Paint paint = new Paint(129);
        paint.setTextSize(100.0f);

        // Each record is 3 header bytes, the name and 100 floats (400 bytes), so 420 per font
        // leaves about 17 bytes for a name; the stream grows if names are longer.
        ByteArrayOutputStream output = new ByteArrayOutputStream(count * 420 + 4);
        BinaryReader.writeInt(output, count);

        for (int i = 0; i < count && buffer.remaining() >= 3; i++) {
            int flags = buffer.get() & 255;
            int nameLen = buffer.getShort() & 65535;
            // A name length running past the remaining data ends the loop.
            if (nameLen > buffer.remaining()) break;

            int namePos = buffer.position();
            String name = "";
            if (nameLen > 0) {
                name = new String(bytes, namePos, nameLen, aa.a);
                ((Buffer) buffer).position(namePos + nameLen);
            }

            boolean bold = (flags & 1) != 0;
            boolean italic = (flags & 2) != 0;
            // Flag bit 1 selects bold and bit 2 selects italic.
            Typeface typeface = TypefaceCache.resolveTypeface(name, bold, italic);
            paint.setTypeface(typeface);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            paint.getTextWidths(ascii, 0, ascii.length, asciiWidths);
            paint.getTextWidths(cjk, 0, cjk.length, cjkWidths);
            paint.getTextWidths(fullWidth, 0, fullWidth.length, fullWidths);

            output.write(flags);
            // The name length is written low byte first.
            output.write(nameLen & 255);
            output.write((nameLen >>> 8) & 255);
            if (nameLen > 0) {
                output.write(bytes, namePos, nameLen);
            }

            // Paint reports ascent as a negative value, so it is negated; for example, an ascent
            // of -95 gives 0.95, which is handed to MathUtil.clamp with bounds 0.75 and 0.92.
            float ascent = MathUtil.clamp(-metrics.ascent / 100.0f, 0.75f, 0.92f);
            float descent = MathUtil.clamp(metrics.descent / 100.0f, 0.16f, 0.25f);
            BinaryReader.writeInt(output, Float.floatToRawIntBits(ascent));
            BinaryReader.writeInt(output, Float.floatToRawIntBits(descent));
            // A fixed 0.03 is written as the third value.
            BinaryReader.writeInt(output, Float.floatToRawIntBits(0.03f));
            // A width of 10 or less is written as 1.0; otherwise it is scaled, so 100 gives 1.0
            // and 55 gives 0.55.
            BinaryReader.writeInt(output, Float.floatToRawIntBits(cjkWidths[0] > 10.0f ? cjkWidths[0] / 100.0f : 1.0f));
            BinaryReader.writeInt(output, Float.floatToRawIntBits(fullWidths[0] > 10.0f ? fullWidths[0] / 100.0f : 1.0f));

            for (int j = 0; j < 95; j++) {
                float width = asciiWidths[j];
                // Widths of 1 or less become 0.52; for example, 60 becomes 0.6.
                BinaryReader.writeInt(output, Float.floatToRawIntBits(width > 1.0f ? width / 100.0f : 0.52f));
            }
        }

        byte[] metricsData = output.toByteArray();
        long handle = this.nativeHandle;
        if (handle != 0L) {
            // After registering, the memory page cache is emptied, so getPage decodes again from
            // disk or the engine; the .wdlp files on disk are not touched.
            DocxNative.nativeRegisterFontMetrics(handle, metricsData);
            synchronized (this.pageCache) {
                this.pageCache.evictAll();
            }
        }
    }

    /**
     * Frees memory without closing the handle or changing refCount; later calls refill the caches
     * from disk files or the native engine.
     */
    public final void clearCaches() {
        this.closing = true;
        synchronized (this.pageCache) {
            this.pageCache.evictAll();
        }
        synchronized (this.bitmapCache) {
            this.bitmapCache.evictAll();
        }
    }
}
