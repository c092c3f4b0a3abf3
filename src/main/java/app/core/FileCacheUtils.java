package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public abstract class FileCacheUtils {
    // Key is a shortened SHA-256 of the path, its size and its last-modified time.
    public static String fileKey(Context context, String path) {
        // Every throwable, checked or not, leaves through sneakyThrow as the same object, so
        // callers see, for example, NoSuchAlgorithmException itself rather than a wrapper.
        try {
            String base;
            // A content URI is keyed by its text, by getContentSize's non-negative size and by the
            // provider's last_modified value. A null cursor, an empty cursor, a missing column or
            // a null value leaves the time at 0.
            if (isContentUri(path)) {
                long contentSize = getContentSize(context, path);
                long j = 0;
                if (!StringUtils.isBlank(path)) {
                    if (!isContentUri(path)) {
                        Object result;
                        try {
                            result = Long.valueOf(new File(path).lastModified());
                        } catch (Throwable th) {
                            result = ResultUtils.createFailure(th);
                        }
                        j = ((Number) (result instanceof CH ? Long.valueOf(0L) : result)).longValue();
                    } else {
                        Uri parse = Uri.parse(path);
                        Object result;
                        try {
                            Cursor query = context.getContentResolver().query(parse, new String[]{"last_modified"}, null, null, null);
                            if (query != null) {
                                try {
                                    if (query.moveToFirst()) {
                                        int columnIndex = query.getColumnIndex("last_modified");
                                        if (columnIndex >= 0 && !query.isNull(columnIndex)) {
                                            j = query.getLong(columnIndex);
                                        }
                                    }
                                } catch (Throwable th) {
                                    // On error the cursor goes to CloseUtils.closeFinally and the
                                    // throwable is rethrown into the outer catch; on success the
                                    // cursor is closed before the value is used.
                                    CloseUtils.closeFinally(query, th);
                                    throw th;
                                }
                                query.close();
                            }
                            result = Long.valueOf(j);
                        } catch (Throwable th2) {
                            result = ResultUtils.createFailure(th2);
                        }
                        // A CH result is read as time 0 instead of being cast, so a key is still
                        // produced.
                        j = ((Number) (result instanceof CH ? Long.valueOf(0L) : result)).longValue();
                    }
                }
                base = path + "|" + contentSize + "|" + j;
            } else {
                File file = new File(path);
                String canonicalPath;
                Object result2;
                try {
                    result2 = file.getCanonicalPath();
                } catch (Throwable th3) {
                    result2 = ResultUtils.createFailure(th3);
                }
                String absolutePath = file.getAbsolutePath();
                // The canonical path is preferred so that different spellings of one file share a
                // key; a CH result falls back to the absolute path. For a missing file, length and
                // lastModified are 0, so a key is still produced.
                canonicalPath = result2 instanceof CH ? absolutePath : (String) result2;
                base = canonicalPath + "|" + file.length() + "|" + file.lastModified();
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            Charset charset = aa.a;
            byte[] bytes = base.getBytes(charset);
            // Only the first 12 of the 32 SHA-256 bytes are kept, giving 24 lowercase hex
            // characters.
            return toHex(12, instance.digest(bytes));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Empties a directory but keeps the directory itself. Each child is deleted on its own with
     * its failure caught, so one undeletable entry does not stop the others. Null, missing or
     * non-directory arguments are ignored.
     */
    public static void clearDirectory(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    try {
                        FileIo.deleteRecursively(file2);
                    } catch (Throwable th) {
                        ResultUtils.createFailure(th);
                    }
                }
            }
        }
    }

    /**
     * Sums file lengths recursively. A directory adds only its contents, and a null, missing or
     * unlistable path contributes 0.
     */
    public static long directorySize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long j = 0;
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File directorySize : listFiles) {
                j += directorySize(directorySize);
            }
        }
        return j;
    }

    public static boolean isContentUri(String str) {
        if (str == null || StringUtils.isBlank(str) || !StringSuffixes.regionMatches(str, 0, "content://", 0, 10, true)) {
            return false;
        }
        return true;
    }

    // Plain files are used directly; content URIs are copied into a temporary cache file.
    public static TempFileCloser copyToCache(Context context, String str, String str2) {
        try {
            if (!isContentUri(str)) {
                File file = new File(str);
                // An existing file is used in place only if it is readable and non-empty;
                // otherwise FileNotFoundException is raised, as for a missing file. Plain files
                // get the flag false, and copied files get true.
                if (file.exists() && file.isFile() && file.canRead() && file.length() > 0) {
                    return new TempFileCloser(file, false);
                }
                throw new FileNotFoundException(str);
            }
            File file2 = new File(context.getCacheDir(), "open_tmp");
            file2.mkdirs();
            String extension;
            if (str2 != null) {
                Locale locale = Locale.US;
                // The extension hint is lower-cased with Locale.US, kept to letters and digits and
                // cut to 10 characters, so "P.DF" becomes "pdf". When nothing remains, the copy
                // ends in .bin.
                String lowerCase = str2.toLowerCase(locale);
                StringBuilder stringBuilder = new StringBuilder();
                int length = lowerCase.length();
                for (int i = 0; i < length; i++) {
                    char charAt = lowerCase.charAt(i);
                    if (Character.isLetterOrDigit(charAt)) {
                        stringBuilder.append(charAt);
                    }
                }
                String stringBuilder2 = stringBuilder.toString();
                extension = stringBuilder2 != null ? StringUtils.take(stringBuilder2, 10) : null;
            } else {
                extension = null;
            }
            if (extension == null) {
                extension = "";
            }
            String str3 = extension.length() > 0 ? "." + extension : ".bin";
            long nanoTime = System.nanoTime();
            String uuid = UUID.randomUUID().toString();
            // nanoTime plus the first 8 characters of a random UUID makes clashes between copies
            // unlikely, e.g. doc_98765_1a2b3c4d.pdf.
            String str4 = "doc_" + nanoTime + "_" + StringUtils.take(uuid, 8) + str3;
            File file3 = new File(file2, str4);
            try {
                InputStream openInputStream = context.getContentResolver().openInputStream(Uri.parse(str));
                // A null stream from the resolver is treated as a missing document.
                if (openInputStream == null) {
                    throw new FileNotFoundException(str);
                }
                long p;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    try {
                        p = PointFactory.copyStream(openInputStream, fileOutputStream);
                    } catch (Throwable th) {
                        CloseUtils.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                } catch (Throwable th2) {
                    CloseUtils.closeFinally(openInputStream, th2);
                    throw th2;
                }
                openInputStream.close();
                // The copy is kept only if copyStream returned a positive value and the file
                // exists with non-zero length. Otherwise it is deleted and null is returned, so
                // callers must handle null for empty content.
                if (p > 0 && file3.exists() && file3.length() > 0) {
                    return new TempFileCloser(file3, true);
                }
                try {
                    file3.delete();
                    return null;
                } catch (Throwable th) {
                    ResultUtils.createFailure(th);
                    return null;
                }
            } catch (Throwable th3) {
                // Any failure while copying deletes the partial file before the original throwable
                // propagates, so open_tmp does not keep half-written copies.
                try {
                    file3.delete();
                } catch (Throwable th4) {
                    ResultUtils.createFailure(th4);
                }
                throw th3;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns (total bytes, newest modification time). A directory starts from its own
     * lastModified and takes any newer child time: a directory at 100 holding files (10 bytes,
     * 150) and (5 bytes, 90) gives (15, 150). A missing path gives (0, 0).
     */
    public static Pair getSizeAndModified(File file) {
        if (!file.exists()) {
            return new Pair(Long.valueOf(0), Long.valueOf(0));
        }
        if (file.isFile()) {
            return new Pair(Long.valueOf(file.length()), Long.valueOf(file.lastModified()));
        }
        long j = 0;
        long lastModified = file.lastModified();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                Pair sizeAndModified = getSizeAndModified(file2);
                long longValue = ((Number) sizeAndModified.first).longValue();
                long longValue2 = ((Number) sizeAndModified.second).longValue();
                j += longValue;
                if (longValue2 > lastModified) {
                    lastModified = longValue2;
                }
            }
        }
        return new Pair(Long.valueOf(j), Long.valueOf(lastModified));
    }

    public static ParcelFileDescriptor openFileDescriptor2(Context context, String str) {
        try {
            if (!isContentUri(str)) {
                File file = new File(str);
                // Plain paths must exist as regular files. Content URIs are opened in r mode, and
                // the resolver's result is returned as is; throwables are rethrown unwrapped.
                if (file.exists() && file.isFile()) {
                    return ParcelFileDescriptor.open(file, 268435456);
                }
                throw new FileNotFoundException(str);
            }
            return context.getContentResolver().openFileDescriptor(Uri.parse(str), "r");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same split as openFileDescriptor2, but FileNotFoundException is declared and other errors
     * propagate normally.
     */
    public static InputStream openInputStream2(Context context, String str) throws FileNotFoundException {
        if (!isContentUri(str)) {
            File file = new File(str);
            if (file.exists() && file.isFile()) {
                return new FileInputStream(file);
            }
            throw new FileNotFoundException(str);
        }
        return context.getContentResolver().openInputStream(Uri.parse(str));
    }

    /**
     * Never returns a negative size: blank text gives 0, and a file gives File.length, which is 0
     * when the file is missing. A content URI tries the _size column first, then the asset
     * descriptor length.
     */
    public static long getContentSize(Context context, String str) {
        long j = 0;
        if (StringUtils.isBlank(str)) {
            return 0;
        }
        Object result;
        if (!isContentUri(str)) {
            try {
                long length = new File(str).length();
                if (length < 0) {
                    length = j;
                }
                result = Long.valueOf(length);
            } catch (Throwable th) {
                result = ResultUtils.createFailure(th);
            }
            if (result instanceof CH) {
                result = Long.valueOf(j);
            }
            return ((Number) result).longValue();
        }
        Uri parse = Uri.parse(str);
        try {
            // -1 stands for no size here. Only values above 0 are accepted, so a reported _size of
            // 0 also falls through to the descriptor.
            long j2 = -1;
            Cursor query = context.getContentResolver().query(parse, new String[]{"_size"}, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        int columnIndex = query.getColumnIndex("_size");
                        if (columnIndex >= 0 && !query.isNull(columnIndex)) {
                            j2 = query.getLong(columnIndex);
                        }
                    }
                } catch (Throwable th2) {
                    CloseUtils.closeFinally(query, th2);
                    throw th2;
                }
                query.close();
            }
            result = Long.valueOf(j2);
        } catch (Throwable th22) {
            result = ResultUtils.createFailure(th22);
        }
        if (result instanceof CH) {
            result = Long.valueOf(-1L);
        }
        long querySize = ((Number) result).longValue();
        if (querySize > 0) {
            return querySize;
        }
        Object obj;
        long j3 = 0;
        try {
            // Fallback used when _size is absent or not positive; the descriptor is closed on both
            // the error and success paths.
            AssetFileDescriptor openAssetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(parse, "r");
            if (openAssetFileDescriptor != null) {
                try {
                    j3 = openAssetFileDescriptor.getLength();
                } catch (Throwable th222) {
                    CloseUtils.closeFinally(openAssetFileDescriptor, th222);
                    throw th222;
                }
                openAssetFileDescriptor.close();
            }
            obj = Long.valueOf(j3);
        } catch (Throwable th2222) {
            obj = ResultUtils.createFailure(th2222);
        }
        Object obj2 = obj instanceof CH ? Long.valueOf(0L) : obj;
        j3 = ((Number) obj2).longValue();
        // A negative descriptor length such as -1 becomes 0, so a missing _size together with
        // length -1 gives 0.
        return j3 >= 0 ? j3 : j;
    }

    public static String toHex(int i, byte[] bArr) {
        // The byte count is clamped to 0..bArr.length, so asking for more bytes than exist encodes
        // them all. Each byte gives two characters, high nibble first: 0xA7 becomes a7.
        int o = MathUtil.coerceIn(i, 0, bArr.length);
        char[] cArr = new char[(o * 2)];
        for (int i2 = 0; i2 < o; i2++) {
            int i3 = bArr[i2] & 255;
            int i4 = i2 * 2;
            cArr[i4] = HEX_DIGITS[i3 >>> 4];
            cArr[i4 + 1] = HEX_DIGITS[i3 & 15];
        }
        return new String(cArr);
    }

    // Deletes entries in comparator order until the total is at most 85% of the limit, keeping the excluded name.
    public static void trimToSize(File file, long j, String str) {
        // Nothing happens unless the directory exists, the limit is positive and the directory has
        // entries.
        if (file.exists() && file.isDirectory()) {
            if (j > 0) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    List arrayList = new ArrayList(listFiles.length);
                    long j2 = 0;
                    for (File file2 : listFiles) {
                        // Each top-level entry is measured recursively, and its size and newest
                        // time go into a SizedFile for the comparator.
                        Pair sizeAndModified = getSizeAndModified(file2);
                        long longValue = ((Number) sizeAndModified.first).longValue();
                        j2 += longValue;
                        arrayList.add(new SizedFile(file2, longValue, ((Number) sizeAndModified.second).longValue()));
                    }
                    if (j2 > j) {
                        // Trimming starts only above the limit and aims below it for headroom.
                        // With limit 1000 and total 1200 the target is 850, and entries are
                        // deleted in sorted order until the total is at most 850.
                        long j3 = (long) (((double) j) * 0.85d);
                        List<SizedFile> sorted = (List<SizedFile>) ListUtils.sortedWith(arrayList, new LineOrderComparator(7));
                        SizedFile sizedFile;
                        for (Object obj : sorted) {
                            if (j2 > j3) {
                                sizedFile = (SizedFile) obj;
                                // The excluded name is skipped, but the loop goes on to later
                                // entries.
                                if (str != null && Checks.areEqual(sizedFile.file.getName(), str)) {
                                } else {
                                    Object result;
                                    try {
                                        result = Boolean.valueOf(FileIo.deleteRecursively(sizedFile.file));
                                    } catch (Throwable th) {
                                        result = ResultUtils.createFailure(th);
                                    }
                                    if (result instanceof CH) {
                                        result = Boolean.FALSE;
                                    }
                                    // The size is subtracted only when deletion reports true. A
                                    // false or CH result leaves the total unchanged, so further
                                    // entries are tried.
                                    if (((Boolean) result).booleanValue()) {
                                        j2 -= sizedFile.size;
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lookup table for one nibble, indexed 0 to 15.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
