/*
 * Persists a document's page count, title, page sizes and outline as one meta.bin per key under a
 * cache root, reads that binary layout back, and keeps the cache under a byte quota.
 * writeCacheAndTrim builds the whole image in memory and hands it to writeAtomically. It then
 * measures each entry directory with directorySize and deletes entries other than the one just
 * written until the total reaches a low mark. readCache rejects a file whose leading magic and
 * version ints differ and turns any read error into null. Both sides locate the file through
 * cacheFile, so they must use the same root and key.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class DocumentCache {
    public static final int formatVersion;

    static {
        formatVersion = 0;
        Checks.checkNotNullExpressionValue("0123456789abcdef".toCharArray(), "toCharArray(...)");
    }

    /**
     * Sums lengths recursively: a missing path gives 0, a plain file its own length, a directory
     * the sum over its children, and a directory whose listing returns null counts as 0.
     */
    public static long directorySize(final File file) {
        long dirSizeRec = 0L;
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (final File file2 : listFiles) {
                Checks.checkNotNull(file2);
                dirSizeRec += directorySize(file2);
            }
        }
        return dirSizeRec;
    }

    public static File cacheFile(final File file, final String s) {
        // Entries live at root/docx_wdlp_cache/key; the trim pass lists that subdirectory name
        // directly, so the two names must change together.
        return new File(new File(file, "docx_wdlp_cache"), s);
    }

    public static void writeCacheAndTrim(File cacheRoot, String cacheKey, DocumentInfo info) {
        try {
            Checks.checkNotNullParameter(cacheRoot, "cacheRoot");
            int pageCount = info.pageCount;
            // A document with no pages is neither written nor triggers trimming.
            if (pageCount <= 0) return;
            File dir = cacheFile(cacheRoot, cacheKey);
            dir.mkdirs();
            List outline = info.outline;
            // The capacity only presizes the buffer: 10 outline items and 5 pages reserve 320 + 40
            // + 256 = 616 bytes, and the stream grows if titles are longer.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(outline.size() * 32 + (pageCount * 8 + 256));
            // header
            BinaryReader.writeInt(bos, 1129071703);
            BinaryReader.writeInt(bos, 1);
            BinaryReader.writeInt(bos, pageCount);
            // title
            byte[] titleBytes = info.title.getBytes(aa.a);
            Checks.checkNotNullExpressionValue(titleBytes, "getBytes(...)");
            BinaryReader.writeInt(bos, titleBytes.length);
            bos.write(titleBytes);
            // page sizes
            for (PageInfo2 pi : (ArrayList<PageInfo2>) info.pageSizes) {
                // Raw bit patterns keep each float bit for bit, NaN payloads included; the reader
                // restores them with getFloat.
                BinaryReader.writeInt(bos, Float.floatToRawIntBits(pi.width));
                BinaryReader.writeInt(bos, Float.floatToRawIntBits(pi.height));
            }
            // outline
            BinaryReader.writeInt(bos, outline.size());
            for (Object item : outline) {
                OutlineItem it = (OutlineItem) item;
                BinaryReader.writeInt(bos, it.level);
                BinaryReader.writeInt(bos, it.pageIndex);
                BinaryReader.writeInt(bos, Float.floatToRawIntBits(it.offsetY));
                byte[] tb = it.title.getBytes(aa.a);
                Checks.checkNotNullExpressionValue(tb, "getBytes(...)");
                // Outline titles get a two-byte length, low byte first, capped at 65535; a
                // 300-byte title writes 0x2C, then 0x01, then its bytes.
                int len = tb.length > 65535 ? 65535 : tb.length;
                bos.write(len & 0xFF);
                bos.write((len >>> 8) & 0xFF);
                if (len > 0) bos.write(tb, 0, len);
            }
            // 原子写入meta.bin
            File metaFile = new File(dir, "meta.bin");
            byte[] data = bos.toByteArray();
            Checks.checkNotNullExpressionValue(data, "toByteArray(...)");
            // writeAtomically swallows its own failures, so trimming still runs after a failed
            // write.
            writeAtomically(metaFile, data);

            // 磁盘LRU裁剪（总配额32MB，低水位85%）
            final long MAX = 32 * 1024 * 1024;
            // Only subdirectories count as entries; loose files here are neither measured nor
            // deleted.
            File[] files = new File(cacheRoot, "docx_wdlp_cache").listFiles();
            if (files == null) return;
            ArrayList<File> entries = new ArrayList<>();
            for (File f : files) if (f.isDirectory()) entries.add(f);
            if (entries.isEmpty()) return;

            ArrayList<SizedFile> list = new ArrayList<>(ListUtils.collectionSizeOrDefault(entries));
            long total = 0;
            for (File d : entries) {
                Checks.checkNotNull(d);
                final long s = directorySize(d);
                total += s;
                File meta = new File(d, "meta.bin");
                // meta.bin's modification time stands for the entry's age, falling back to the
                // directory's own time; these times feed the comparator below.
                final long lm = meta.exists() ? meta.lastModified() : d.lastModified();
                list.add(new SizedFile(d, s, lm));
            }
            // Nothing is deleted until the total exceeds 33,554,432 bytes; deletion then continues
            // down to LOW = (long)(33,554,432 * 0.85) = 28,521,267.
            if (total <= MAX) return;
            final long LOW = (long) (MAX * 0.85);
            for (SizedFile cur : (List<SizedFile>) ListUtils.sortedWith(list, new LineOrderComparator(9))) {
                if (total <= LOW) return;
                // The entry for the key just written is always kept, even if it alone exceeds the
                // quota.
                if (Checks.areEqual(cur.dir.getName(), cacheKey)) continue;
                Object deleted;
                try {
                    deleted = FileIo.deleteRecursively(cur.dir);
                } catch (Throwable t) {
                    deleted = ResultUtils.failure(t);
                }
                // A thrown deletion becomes a failure result and, like any CH result, counts as
                // not deleted, so total drops only when deletion returned true.
                if (deleted instanceof CH) {
                    deleted = Boolean.FALSE;
                }
                if ((Boolean) deleted) {
                    total -= cur.size;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Reads back what writeCacheAndTrim wrote; null when meta.bin is missing or not readable. */
    public static DocumentInfo readCache(File cacheRoot, String cacheKey) {
        try {
            // A missing file, a truncated buffer or a bad read throws, and the catch turns each
            // into null.
            java.nio.ByteBuffer b = BinaryReader.wrap(FileIo.readBytes(new File(cacheFile(cacheRoot, cacheKey), "meta.bin")));
            if (b.getInt() != 1129071703 || b.getInt() != 1) return null;
            int pageCount = b.getInt();
            String title = BinaryReader.readString(b);
            ArrayList sizes = new ArrayList(pageCount);
            for (int i = 0; i < pageCount; i++) sizes.add(new PageInfo2(b.getFloat(), b.getFloat()));
            int count = b.getInt();
            ArrayList outline = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                int level = b.getInt(), page = b.getInt();
                float offset = b.getFloat();
                // Read as an unsigned 16-bit length, matching the 0 to 65535 cap on write.
                byte[] tb = new byte[b.getShort() & 0xFFFF];
                b.get(tb);
                outline.add(new OutlineItem(new String(tb, aa.a), level, page, offset));
            }
            return new DocumentInfo(pageCount, title, sizes, outline);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The temp name includes the current thread id, so threads writing the same target use
     * different temp files. Failures in writing or moving are caught, not rethrown, and the temp
     * file is then deleted; the caller cannot tell whether target was replaced.
     */
    public static void writeAtomically(File target, byte[] data) {
        Object result;
        File tmp = new File(target.getParentFile(), target.getName() + "." + Thread.currentThread().getId() + ".tmp");
        try {
            FileIo.writeBytes(tmp, data);
            if (!tmp.renameTo(target)) {
                // rename 失败时改为复制后删除临时文件
                FileIo.moveFile(tmp, target);
                tmp.delete();
            }
            result = UnitValue.INSTANCE;
        } catch (Throwable t) {
            result = ResultUtils.failure(t);
        }
        if (ResultFailures.extractThrowable(result) != null) {
            try {
                tmp.delete();
            } catch (Throwable ignored) {
                ResultUtils.failure(ignored);
            }
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
