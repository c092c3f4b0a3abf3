/*
 * Keeps the app's list of recently opened documents and their reading positions in the
 * lite_office_prefs shared preferences, as JSON under recent_docs_v1 and reading_progress_v1.
 * importDocument turns a file or content URI into a FileEntry. It names the document and finds its
 * format from the name, the MIME type or the leading bytes. It then either points at the source in
 * place or copies the bytes into files/recent_docs. addRecentDoc reloads the stored list through
 * loadRecentDocs, which drops entries whose file or URI grant is gone, puts the new entry first,
 * saves at most 50 and passes the overflow to deleteRemovedDocs, which clears their reading
 * positions, stored copies and URI grants.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;

import cn.lanmelin.office.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used through its methods and tables and never needs an
 * instance.
 */
public abstract class RecentDocs {

    /**
     * The pattern matches any character other than ASCII letters, digits, dot, underscore, hyphen
     * and a range of CJK ideographs; importDocument replaces each match with an underscore when it
     * builds storage file names.
     */
    public static final FileSizeFormatter FILENAME_SANITIZER;
    public static final DateFormatHolder DATE_FORMAT_HOLDER;
    /**
     * Despite the name, keys are MIME types and values are (DocFormat, extension) pairs;
     * detectDocType looks a lowercased MIME type up here when the file name gives no known
     * extension.
     */
    public static final LinkedHashMap EXT_MIME_TYPES;
    /**
     * The MIME keys of EXT_MIME_TYPES in insertion order, so the WORD types come first and epub
     * comes last.
     */
    public static final String[] MIME_TYPES;
    public static RecentDocs catalog;

    static {
        FILENAME_SANITIZER = new FileSizeFormatter("[^a-zA-Z0-9._\\-\\u4e00-\\u9fa5]");
        DATE_FORMAT_HOLDER = new DateFormatHolder(1);
        // Each row pairs a MIME type with its format and canonical extension; several MIME types
        // may share one pair, as the three CSV spellings do.
        Pair[] docTypeArr = new Pair[14];
        DocFormat docFormat = DocFormat.WORD;
        docTypeArr[0] = new Pair("application/vnd.openxmlformats-officedocument.wordprocessingml.document", new Pair(docFormat, "docx"));
        docTypeArr[1] = new Pair("application/msword", new Pair(docFormat, "doc"));
        DocFormat docFormat2 = DocFormat.PPT;
        docTypeArr[2] = new Pair("application/vnd.openxmlformats-officedocument.presentationml.presentation", new Pair(docFormat2, "pptx"));
        docTypeArr[3] = new Pair("application/vnd.ms-powerpoint", new Pair(docFormat2, "ppt"));
        DocFormat docFormat3 = DocFormat.EXCEL;
        docTypeArr[4] = new Pair("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", new Pair(docFormat3, "xlsx"));
        docTypeArr[5] = new Pair("application/vnd.ms-excel", new Pair(docFormat3, "xls"));
        docTypeArr[6] = new Pair("text/csv", new Pair(docFormat3, "csv"));
        docTypeArr[7] = new Pair("text/comma-separated-values", new Pair(docFormat3, "csv"));
        docTypeArr[8] = new Pair("application/csv", new Pair(docFormat3, "csv"));
        DocFormat docFormat4 = DocFormat.PDF;
        docTypeArr[9] = new Pair("application/pdf", new Pair(docFormat4, "pdf"));
        DocFormat docFormat5 = DocFormat.MD;
        docTypeArr[10] = new Pair("text/markdown", new Pair(docFormat5, "md"));
        docTypeArr[11] = new Pair("text/x-markdown", new Pair(docFormat5, "md"));
        DocFormat docFormat6 = DocFormat.TXT;
        docTypeArr[12] = new Pair("text/plain", new Pair(docFormat6, "txt"));
        DocFormat docFormat7 = DocFormat.EPUB;
        docTypeArr[13] = new Pair("application/epub+zip", new Pair(docFormat7, "epub"));
        // A LinkedHashMap keeps the row order above, which is the order MIME_TYPES is built in.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapUtils.mapCapacity(14));
        MapUtils.putAll(linkedHashMap, docTypeArr);
        EXT_MIME_TYPES = linkedHashMap;
        Set keys = EXT_MIME_TYPES.keySet();
        MIME_TYPES = (String[]) ((Collection) keys).toArray(new String[0]);
    }

    /**
     * Adds the size of the copied documents under files/recent_docs to the size of the whole cache
     * directory; nothing is deleted here.
     */
    public static long cacheSizeBytes(Context context) {
        long storedSize = FileCacheUtils.directorySize(new File(context.getFilesDir(), "recent_docs"));
        return FileCacheUtils.directorySize(context.getCacheDir()) + storedSize;
    }

    /**
     * Cleans up after entries dropped from the recent list. removedDocs are the dropped entries
     * and keptDocs the list that was just saved. Nothing happens when removedDocs is empty.
     */
    public static void deleteRemovedDocs(Context context, List removedDocs, List keptDocs) {
        if (!removedDocs.isEmpty()) {
            Iterable iterable = keptDocs;
            // Collects the paths still in use, so a dropped entry that shares its path with a kept
            // one keeps its file, grant and reading position.
            Collection collection = new ArrayList(ListUtils.collectionSizeOrDefault(iterable));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                collection.add(((FileEntry) it.next()).path);
            }
            Set collectionSet = ListUtils.toSet(collection);
            String absolutePath = new File(context.getFilesDir(), "recent_docs").getAbsolutePath();
            for (FileEntry entryRemoved : (List<FileEntry>) removedDocs) {
                if (!collectionSet.contains(entryRemoved.path)) {
                    String path = entryRemoved.path;
                    if (!StringUtils.isBlankString(path)) {
                        // The reading-progress JSON is keyed by document path, so the dropped
                        // path's key is removed and the object is written back. When the stored
                        // text fails to parse, the caught failure leaves json null and nothing is
                        // written.
                        SharedPreferences sharedPrefs = context.getSharedPreferences("lite_office_prefs", 0);
                        String jsonStr = sharedPrefs.getString("reading_progress_v1", null);
                        if (jsonStr != null) {
                            Object obj;
                            try {
                                obj = new JSONObject(jsonStr);
                            } catch (Throwable exception) {
                                obj = ResultUtils.createFailure(exception);
                            }
                            if (obj instanceof CH) {
                                obj = null;
                            }
                            JSONObject json = (JSONObject) obj;
                            if (json != null && json.has(path)) {
                                json.remove(path);
                                sharedPrefs.edit().putString("reading_progress_v1", json.toString()).apply();
                            }
                        }
                    }
                    // Copies kept in app storage are deleted; granted content URIs lose their permission.
                    if (path.startsWith(absolutePath)) {
                        try {
                            new File(path).delete();
                        } catch (Throwable th) {
                            ResultUtils.createFailure(th);
                        }
                    } else if (FileCacheUtils.isContentUri(path)) {
                        // Flag 1 is the read-grant flag, the same flag importDocument takes when
                        // it keeps a URI; failures such as a grant that no longer exists are
                        // caught and ignored.
                        try {
                            context.getContentResolver().releasePersistableUriPermission(Uri.parse(path), 1);
                        } catch (Throwable th2) {
                            ResultUtils.createFailure(th2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries the lowercased display name's extension first, then the MIME table, and returns null
     * when neither is known. For example "Report.PDF" becomes "report.pdf" and gives (PDF, "pdf");
     * a null name with MIME "Application/PDF" is lowercased and found in EXT_MIME_TYPES.
     */
    public static Pair detectDocType(String displayName, String mimeType) {
        String fileName = displayName != null ? displayName.toLowerCase(Locale.US) : "";
        if (StringSuffixes.endsWith(fileName, ".docx", false)) {
            return new Pair(DocFormat.WORD, "docx");
        }
        if (StringSuffixes.endsWith(fileName, ".doc", false)) {
            return new Pair(DocFormat.WORD, "doc");
        }
        if (StringSuffixes.endsWith(fileName, ".pptx", false)) {
            return new Pair(DocFormat.PPT, "pptx");
        }
        if (StringSuffixes.endsWith(fileName, ".ppt", false)) {
            return new Pair(DocFormat.PPT, "ppt");
        }
        if (StringSuffixes.endsWith(fileName, ".xlsx", false)) {
            return new Pair(DocFormat.EXCEL, "xlsx");
        }
        if (StringSuffixes.endsWith(fileName, ".xls", false)) {
            return new Pair(DocFormat.EXCEL, "xls");
        }
        if (StringSuffixes.endsWith(fileName, ".csv", false)) {
            return new Pair(DocFormat.EXCEL, "csv");
        }
        if (StringSuffixes.endsWith(fileName, ".pdf", false)) {
            return new Pair(DocFormat.PDF, "pdf");
        }
        // Both markdown spellings map to the single extension "md".
        if (StringSuffixes.endsWith(fileName, ".md", false) || StringSuffixes.endsWith(fileName, ".markdown", false)) {
            return new Pair(DocFormat.MD, "md");
        }
        if (StringSuffixes.endsWith(fileName, ".txt", false)) {
            return new Pair(DocFormat.TXT, "txt");
        }
        if (StringSuffixes.endsWith(fileName, ".epub", false)) {
            return new Pair(DocFormat.EPUB, "epub");
        }
        // A MIME type missing from the table also gives null here, which leads callers to sniff
        // the content.
        if (mimeType != null) {
            String mimeLower = mimeType.toLowerCase(Locale.US);
            return (Pair) EXT_MIME_TYPES.get(mimeLower);
        }
        return null;
    }

    /**
     * Sniffs the format from the first bytes of a stream that the provider opens; returns null
     * when the provider gives no stream, fewer than 4 bytes can be read, or nothing is recognized.
     * Zip errors are swallowed, while other read errors close the stream and are rethrown.
     */
    public static Pair detectTypeFromStream(Action2 streamProvider) throws IOException {
        InputStream inputStream = (InputStream) streamProvider.invoke();
        if (inputStream == null) {
            return null;
        }
        // The 16 KiB buffer together with mark and reset lets the same stream be read again from
        // its start after the 8-byte header peek.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 16384);
        Pair result = null;
        try {
            bufferedInputStream.mark(16);
            byte[] buffer = new byte[8];
            int readLen = bufferedInputStream.read(buffer);
            // Fewer than 4 bytes cannot hold any of the signatures, so such a short stream yields
            // null.
            if (readLen >= 4) {
                byte first = buffer[0];
                // "%PDF"
                if (first == 37 && buffer[1] == 80 && buffer[2] == 68 && buffer[3] == 70) {
                    result = new Pair(DocFormat.PDF, "pdf");
                } else {
                    // "PK\3\4": a zip container, told apart by its entries
                    if (first == 80 && buffer[1] == 75 && buffer[2] == 3 && buffer[3] == 4) {
                        // Rewinds to the first byte so ZipInputStream sees the local header it
                        // just matched.
                        bufferedInputStream.reset();
                        try {
                            ZipInputStream zipStream = new ZipInputStream(bufferedInputStream);
                            Pair zipResult = null;
                            try {
                                ZipEntry entry = zipStream.getNextEntry();
                                // The first entry whose name matches decides the type, in the
                                // archive's stored order. For example an archive listing
                                // "[Content_Types].xml" and then "word/document.xml" gives (WORD,
                                // "docx"); an archive with none of these names gives null.
                                while (entry != null) {
                                    String zipName = entry.getName().toLowerCase(Locale.US);
                                    if (zipName.equals("meta-inf/container.xml")) {
                                        zipResult = new Pair(DocFormat.EPUB, "epub");
                                        break;
                                    } else if (zipName.startsWith("word/")) {
                                        zipResult = new Pair(DocFormat.WORD, "docx");
                                        break;
                                    } else if (zipName.startsWith("ppt/")) {
                                        zipResult = new Pair(DocFormat.PPT, "pptx");
                                        break;
                                    } else if (zipName.startsWith("xl/")) {
                                        zipResult = new Pair(DocFormat.EXCEL, "xlsx");
                                        break;
                                    }
                                    entry = zipStream.getNextEntry();
                                }
                            } catch (Throwable th) {
                                CloseUtils.closeFinally(zipStream, th);
                                throw th;
                            }
                            zipStream.close();
                            // result is set only when the whole zip scan finished without error;
                            // any exception leaves it null.
                            result = zipResult;
                        } catch (Throwable th) {
                            ResultUtils.createFailure(th);
                        }
                    }
                    // OLE compound file header: legacy doc, ppt and xls are told apart by their stream names
                    if (result == null && readLen >= 8 && buffer[0] == -48 && buffer[1] == -49 && buffer[2] == 17 && buffer[3] == -32) {
                        bufferedInputStream.reset();
                        // Reads up to 128 KiB from the start in a loop, because a single read may
                        // return fewer bytes than asked; a short or ended stream stops the loop
                        // early.
                        byte[] sample = new byte[131072];
                        int total;
                        int chunk;
                        for (total = 0; total < 131072; total += chunk) {
                            chunk = bufferedInputStream.read(sample, total, 131072 - total);
                            if (chunk <= 0) {
                                break;
                            }
                        }
                        if (total > 0) {
                            // ISO-8859-1 maps each byte to exactly one char, so the byte sample
                            // can be searched for ASCII names as text.
                            String text = new String(sample, 0, total, StandardCharsets.ISO_8859_1);
                            // The checks run in order, so a sample holding both "WordDocument" and
                            // "Workbook" counts as Word. "Book" is a looser fallback for
                            // workbooks.
                            if (StringUtils.contains(text, "WordDocument", false)) {
                                result = new Pair(DocFormat.WORD, "doc");
                            } else if (StringUtils.contains(text, "PowerPoint Document", false)) {
                                result = new Pair(DocFormat.PPT, "ppt");
                            } else if (StringUtils.contains(text, "Workbook", false) || StringUtils.contains(text, "Book", false)) {
                                result = new Pair(DocFormat.EXCEL, "xls");
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseUtils.closeFinally(bufferedInputStream, th);
            }
        }
        bufferedInputStream.close();
        return result;
    }

    /**
     * Delegates to formatRelativeTime, so both give the same text.
     */
    public static String formatDate(Context context, long timestamp) {
        return formatRelativeTime(context, timestamp);
    }

    /**
     * Picks a wording from the age in milliseconds. Under one minute gives "just now", under an
     * hour gives whole minutes, and under a day gives whole hours. An older timestamp is printed
     * with the shared date format. For example a 150000 ms age gives 150000 / 60000 = 2 minutes. A
     * timestamp in the future has a negative age and also reads as just now.
     */
    public static String formatRelativeTime(Context context, long timestamp) {
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < 60000L) {
            String s = context.getString(R.string.time_just_now);
            return s;
        } else if (diff < 3600000L) {
            String s2 = context.getString(R.string.time_minutes_ago_fmt, Integer.valueOf((int) (diff / 60000)));
            return s2;
        } else if (diff < 86400000L) {
            String s3 = context.getString(R.string.time_hours_ago_fmt, Integer.valueOf((int) (diff / 3600000)));
            return s3;
        } else {
            SimpleDateFormat dateFormat = (SimpleDateFormat) DATE_FORMAT_HOLDER.get();
            String formatted = dateFormat.format(new Date(timestamp));
            return formatted;
        }
    }

    /**
     * Returns the URIs of persisted permissions that the filter accepts, as strings in the
     * resolver's order. Any failure, for example from the content resolver, gives the empty set.
     */
    public static Set getPersistedUriStrings(Context context) {
        Object emptySet = Collections.EMPTY_SET;
        Object result;
        try {
            List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
            Iterable<UriPermission> iterable = permissions;
            SourceIterable source = new SourceIterable(0, iterable);
            UriPermissionFilter filter = new UriPermissionFilter(0);
            Iterator iterator = new FilteredIterable(source, true, filter).iterator();
            // Builds the cheapest set for the count: the shared empty set for none, a singleton
            // for one, and a LinkedHashSet for more.
            if (!iterator.hasNext()) {
                result = emptySet;
            } else {
                String firstUri = ((UriPermission) iterator.next()).getUri().toString();
                if (!iterator.hasNext()) {
                    result = Collections.singleton(firstUri);
                } else {
                    Collection uriSet = new LinkedHashSet();
                    uriSet.add(firstUri);
                    while (iterator.hasNext()) {
                        uriSet.add(((UriPermission) iterator.next()).getUri().toString());
                    }
                    result = uriSet;
                }
            }
        } catch (Throwable th) {
            result = ResultUtils.createFailure(th);
        }
        return (Set) (!(result instanceof CH) ? result : emptySet);
    }

    /**
     * Looks the document path up in the reading-progress JSON and reads page "p" and scroll "s",
     * each defaulting to 0. Returns null for a blank path, a missing preference, a path with no
     * entry, or stored text that fails to parse.
     */
    public static ReadingPosition getReadingPosition(Context context, String docPath) {
        Object position;
        if (!StringUtils.isBlankString(docPath)) {
            String jsonStr = context.getSharedPreferences("lite_office_prefs", 0).getString("reading_progress_v1", null);
            if (jsonStr != null) {
                try {
                    JSONObject docJson = new JSONObject(jsonStr).optJSONObject(docPath);
                    if (docJson == null) {
                        return null;
                    }
                    position = new ReadingPosition(docJson.optInt("p", 0), docJson.optInt("s", 0));
                } catch (Throwable th) {
                    position = ResultUtils.createFailure(th);
                }
                return (ReadingPosition) (!(position instanceof CH) ? position : null);
            }
        }
        return null;
    }

    /**
     * Rebuilds the recent list from recent_docs_v1. Returns the shared empty list when nothing has
     * been stored yet.
     */
    public static List loadRecentDocs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lite_office_prefs", 0);
        String str = prefs.getString("recent_docs_v1", null);
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList result = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(str);
            int length = jsonArray.length();
            // The persisted-grant set is fetched lazily, at most once per call, and only when a
            // content URI entry is present.
            Set persistedUriStrings = null;
            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String path = item.getString("path");

                long fileSize = 0L;
                if (FileCacheUtils.isContentUri(path)) {
                    if (persistedUriStrings == null) {
                        persistedUriStrings = getPersistedUriStrings(context);
                    }
                    // A content URI whose read grant is no longer persisted is skipped, so it
                    // drops out of the list at the next save.
                    if (!persistedUriStrings.contains(path)) continue;
                } else {
                    File file = new File(path);
                    // A local file that is missing or empty is skipped; for a kept file its
                    // current length is the fallback size when the stored entry has none.
                    if (!file.exists() || file.length() == 0L) continue;
                    fileSize = file.length();
                }

                String typeName = item.getString("type");
                // Finds the DocFormat whose enum name equals the stored "type" string. An unknown
                // name leaves docType null and the entry is skipped, so the enum names must stay
                // stable.
                EntryIterator formats = new EntryIterator(0, DocFormat.ENTRIES);
                Object docType0;
                do {
                    if (!formats.hasNext()) {
                        docType0 = null;
                        break;
                    }
                    docType0 = formats.next();
                } while (!Checks.areEqual(((DocFormat) docType0).name(), typeName));
                DocFormat docType = (DocFormat) docType0;

                if (docType == null) continue;

                String id = item.getString("id");
                String docName = item.getString("name");
                String docExt = item.getString("ext");

                // Missing sizeBytes falls back to the on-disk length, or to 0 for URIs; missing
                // lastOpenedMs falls back to now.
                long sizeBytes = item.optLong("sizeBytes", fileSize);
                long lastOpenedMs = item.optLong("lastOpenedMs", System.currentTimeMillis());

                result.add(new FileEntry(id, docName, path, docExt, docType, sizeBytes, lastOpenedMs));
            }
        } catch (Exception exception) {
            // A malformed entry ends the scan; the entries read so far are kept.
        }

        return ListUtils.sortedWith(result, new LineOrderComparator(8));
    }

    /**
     * Takes one of three routes. A readable, non-empty file URI is referenced in place. A content
     * URI with a lasting read grant is referenced by its URI. Anything else is copied into
     * files/recent_docs. Returns null when the format cannot be found, the content is empty, or no
     * stream opens. Each successful route also records the entry through addRecentDoc.
     */
    public static FileEntry importDocument(Context context, Uri uri) throws IOException, NoSuchAlgorithmException {
        if (Checks.areEqual(uri.getScheme(), "file")) {
            String path = uri.getPath();
            if (path != null && !StringUtils.isBlankString(path)) {
                File file = new File(path);
                // Only a regular, readable, non-empty file takes this route; any other file URI
                // falls through to the copy path below.
                if (file.exists() && file.isFile() && file.canRead() && file.length() > 0L) {
                    Pair detected = detectDocType(file.getName(), context.getContentResolver().getType(uri));
                    if (detected == null) {
                        detected = detectTypeFromStream(new FileStreamTask(1, file));
                    }
                    if (detected == null) {
                        return null;
                    }
                    DocFormat format = (DocFormat) detected.first;
                    String extension = (String) detected.second;
                    String fileName = file.getName();
                    // A name without a dot gets the detected extension. For example a file "scan"
                    // sniffed as PDF is listed as "scan.pdf".
                    String docName = StringUtils.containsChar(fileName, '.') ? file.getName() : file.getName() + "." + extension;
                    Object canonicalPath;
                    try {
                        canonicalPath = file.getCanonicalPath();
                    } catch (Throwable th) {
                        canonicalPath = ResultUtils.createFailure(th);
                    }
                    String absolutePath = file.getAbsolutePath();
                    // The id hashes the canonical path, so two routes to one file share one id;
                    // when canonicalization fails the absolute path is hashed instead.
                    String idSource = (String) (canonicalPath instanceof CH ? absolutePath : canonicalPath);
                    String hashedId = hashPathId(idSource);
                    String docPath = file.getAbsolutePath();
                    // Extensions are stored in upper case, so "docx" is kept as "DOCX".
                    String upperExtension = extension.toUpperCase(Locale.US);
                    long length = file.length();
                    long currentTimeMillis = System.currentTimeMillis();
                    FileEntry fileEntry = new FileEntry(hashedId, docName, docPath, upperExtension, format, length, currentTimeMillis);
                    addRecentDoc(context, fileEntry);
                    return fileEntry;
                }
            }
        }

        String str;
        // Works out a display name in this order: the provider's non-blank _display_name, then the
        // last URI path segment after its last '/', then the unnamed_doc string. Query failures
        // fall through to the next step.
        resolveName:
        {
            if (Checks.areEqual(uri.getScheme(), "content")) {
                try {
                    Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    if (cursor != null) {
                        String displayName = null;
                        try {
                            if (cursor.moveToFirst()) {
                                int nameIndex = cursor.getColumnIndex("_display_name");
                                if (nameIndex >= 0) {
                                    String value = cursor.getString(nameIndex);
                                    if (value != null && !StringUtils.isBlankString(value)) {
                                        displayName = value;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            CloseUtils.closeFinally(cursor, th);
                            throw th;
                        }
                        cursor.close();
                        if (displayName != null) {
                            str = displayName;
                            break resolveName;
                        }
                    }
                } catch (Throwable th) {
                    ResultUtils.createFailure(th);
                }
            }

            String lastSegment = uri.getLastPathSegment();
            if (lastSegment != null) {
                str = StringUtils.substringAfterLast(lastSegment, '/', lastSegment);
                if (StringUtils.isBlankString(str)) {
                    str = context.getString(R.string.unnamed_doc);
                }
            } else {
                str = context.getString(R.string.unnamed_doc);
            }
        }

        Object type;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (Throwable th) {
            type = ResultUtils.createFailure(th);
        }
        // A MIME type that cannot be read is treated as unknown (null), which leaves format
        // detection to the name and the content.
        String mimeType = (String) (type instanceof CH ? null : type);

        if (Checks.areEqual(uri.getScheme(), "content")) {
            try {
                // Tries to take a lasting read grant. It fails for URIs that were not opened with
                // a persistable grant, and that failure is ignored because the check below decides
                // the route.
                context.getContentResolver().takePersistableUriPermission(uri, 1);
            } catch (Throwable th3) {
                ResultUtils.createFailure(th3);
            }
            Object granted;
            try {
                List<UriPermission> items = context.getContentResolver().getPersistedUriPermissions();
                boolean found = false;
                for (UriPermission permission : items) {
                    // Only a persisted grant for this exact URI that includes read access counts.
                    if (Checks.areEqual(permission.getUri(), uri) && permission.isReadPermission()) {
                        found = true;
                        break;
                    }
                }
                granted = found;
            } catch (Throwable th2) {
                granted = ResultUtils.createFailure(th2);
            }
            // With a lasting read grant the URI itself is kept; otherwise the content is copied below.
            if ((Boolean) (granted instanceof CH ? Boolean.FALSE : granted)) {
                String uriString = uri.toString();

                Pair detectFile = detectDocType(str, mimeType);
                if (detectFile == null) {
                    // The stream-sniffing fallback opens the URI through the DispatchTask
                    // provider.
                    detectFile = detectTypeFromStream(new DispatchTask(context, 1, uri));
                }
                if (detectFile == null) {
                    return null;
                }
                DocFormat docType = (DocFormat) detectFile.first;
                String extension = (String) detectFile.second;
                long contentSize = FileCacheUtils.getContentSize(context, uriString);
                // A provider may report no size; one byte is then read to tell an unknown size
                // from empty content, and empty content returns null. The stored size stays
                // whatever getContentSize returned.
                if (contentSize <= 0L) {
                    boolean hasContent = false;
                    InputStream stream = context.getContentResolver().openInputStream(uri);
                    if (stream != null) {
                        try {
                            hasContent = stream.read() >= 0;
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseUtils.closeFinally(stream, th);
                            }
                        }
                        stream.close();
                    }
                    if (!hasContent) {
                        return null;
                    }
                }
                String docName = !StringUtils.containsChar(str, '.') ? str + "." + extension : str;
                // The id is the hash of the URI string, so re-importing the same URI gives the
                // same id.
                String hashedId = hashPathId(uriString);
                String upperExtension = extension.toUpperCase(Locale.US);
                long currentTimeMillis = System.currentTimeMillis();
                FileEntry fileEntry = new FileEntry(hashedId, docName, uriString, upperExtension, docType, contentSize, currentTimeMillis);
                addRecentDoc(context, fileEntry);
                return fileEntry;
            }
        }

        File filesDir = context.getFilesDir();
        File cacheDir = new File(filesDir, "recent_docs");
        cacheDir.mkdirs();
        // A nanoTime-based temporary name keeps concurrent imports from writing the same file
        // before the content hash is known.
        String tempFileName = "tmp_" + System.nanoTime() + ".bin";
        File tempFile = new File(cacheDir, tempFileName);
        FileEntry entry = null;
        try {
            // The content is hashed while it is copied, so the final name and id come from a
            // single pass over the stream.
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input != null) {
                long totalBytes = 0L;
                try {
                    FileOutputStream output = new FileOutputStream(tempFile);
                    try {
                        byte[] buffer = new byte[16384];
                        while (true) {
                            int bytesRead = input.read(buffer);
                            // read returns -1 at end of stream; a 0 also stops the loop here.
                            if (bytesRead <= 0) {
                                break;
                            }
                            output.write(buffer, 0, bytesRead);
                            sha256.update(buffer, 0, bytesRead);
                            totalBytes += bytesRead;
                        }
                    } catch (Throwable th) {
                        CloseUtils.closeFinally(output, th);
                        throw th;
                    }
                    output.close();
                } catch (Throwable th) {
                    CloseUtils.closeFinally(input, th);
                    throw th;
                }
                input.close();

                // Empty content removes the temporary file and leaves entry null, so the method
                // returns null.
                if (totalBytes > 0L && tempFile.exists()) {
                    Pair typeResult = detectDocType(str, mimeType);
                    if (typeResult == null) {
                        typeResult = detectTypeFromStream(new FileStreamTask(1, tempFile));
                    }

                    if (typeResult == null) {
                        // Unrecognized content is deleted and the method returns null.
                        tempFile.delete();
                    } else {
                        DocFormat docType3 = (DocFormat) typeResult.first;
                        String extension = (String) typeResult.second;

                        if (!StringUtils.containsChar(str, '.')) {
                            str = str + "." + extension;
                        }

                        char[] hexDigits = FileCacheUtils.HEX_DIGITS;
                        byte[] digested = sha256.digest();
                        String hexString = FileCacheUtils.toHex(8, digested);

                        // For example a document "report v2.docx" is stored as the content hash,
                        // an underscore, then "report_v2.docx", with the space replaced. The same
                        // bytes imported under the same name land on the same file and id.
                        String storageName = hexString + "_" + FILENAME_SANITIZER.replace(str, "_");
                        File storageFile = new File(cacheDir, storageName);
                        // An existing file with the same name is removed first so renameTo can
                        // succeed.
                        if (storageFile.exists()) {
                            storageFile.delete();
                        }
                        // When renaming fails, for example across file systems, the bytes are
                        // copied instead and the temporary file is removed.
                        if (!tempFile.renameTo(storageFile)) {
                            FileIo.copyFile(tempFile, storageFile);
                            tempFile.delete();
                        }
                        String docPath = storageFile.getAbsolutePath();
                        String upperExtension = extension.toUpperCase(Locale.US);
                        long currentTimeMillis = System.currentTimeMillis();

                        // For copies the id is the content-hash prefix that also starts the
                        // storage name, not a hash of the path.
                        entry = new FileEntry(hexString, str, docPath, upperExtension, docType3, totalBytes, currentTimeMillis);
                        addRecentDoc(context, entry);
                    }
                } else {
                    tempFile.delete();
                }
            }
        } catch (Exception e) {
            tempFile.delete();
            throw e;
        }
        return entry;
    }

    /**
     * Stores a copy of doc stamped with the current time at the head of the list after removing
     * the entries that the ActionHandler3 predicate matches. The list is the one loadRecentDocs
     * returns, so stale entries are dropped as a side effect.
     */
    public static void addRecentDoc(Context context, FileEntry doc) {
        ArrayList mutable = ListUtils.toMutableList((Collection) loadRecentDocs(context));
        ListUtils.removeAll(mutable, new ActionHandler3(5, doc));
        long currentTimeMillis = System.currentTimeMillis();
        String id = doc.id;
        String name = doc.name;
        String path = doc.path;
        String ext = doc.ext;
        DocFormat type = doc.type;
        mutable.add(0, new FileEntry(id, name, path, ext, type, doc.sizeBytes, currentTimeMillis));
        // For example 51 entries after the insert leave the first 50 in limitedList and put the
        // last one in removedList; with 50 or fewer, limitedList is a copy of all of them and
        // removedList stays empty.
        int size = mutable.size();
        List removedList = EmptyList.INSTANCE;
        List limitedList;
        // Keep the 50 most recent entries; the rest are dropped below.
        if (50 < size) {
            ArrayList arrayList = new ArrayList(50);
            int i = 0;
            for (Object obj : mutable) {
                arrayList.add(obj);
                i++;
                if (i == 50) break;
            }
            int size2 = arrayList.size();
            if (size2 != 0) {
                if (size2 != 1) {
                    limitedList = arrayList;
                } else {
                    limitedList = ListUtils.listOf(arrayList.get(0));
                }
            } else {
                limitedList = removedList;
            }
        } else {
            limitedList = ListUtils.toList(mutable);
        }
        // removedList holds the entries from index 50 onward, so together with limitedList it
        // covers the whole list exactly once.
        int excess = mutable.size() - 50;
        if (excess > 0) {
            if (excess == 1) {
                removedList = ListUtils.listOf(ListUtils.last(mutable));
            } else {
                ArrayList arrayList = new ArrayList(excess);
                removedList = arrayList;
                int size3 = mutable.size();
                for (int i = 50; i < size3; i++) {
                    arrayList.add(mutable.get(i));
                }
            }
        }
        // The list is saved before cleanup, and the kept list is passed along so that files and
        // grants still referenced by it are spared.
        saveRecentDocs(context, limitedList);
        deleteRemovedDocs(context, removedList, limitedList);
    }

    /**
     * Writes page and scroll for one path into the reading-progress JSON, keeping other paths'
     * entries. A blank path is ignored. Negative values are clamped to 0, so page -3 is stored as
     * 0.
     */
    public static void saveReadingPosition(Context context, String docPath, int page, int scroll) {
        try {
            if (StringUtils.isBlankString(docPath)) {
                return;
            }
            SharedPreferences sh = context.getSharedPreferences("lite_office_prefs", 0);
            Object json;
            try {
                String stored = sh.getString("reading_progress_v1", null);
                json = new JSONObject(stored == null ? "{}" : stored);
            } catch (Throwable th2) {
                json = ResultUtils.createFailure(th2);
            }
            JSONObject fallback = new JSONObject();
            // Stored text that fails to parse is replaced by a fresh object, which drops the
            // positions saved for all other documents.
            JSONObject json3 = (JSONObject) (json instanceof CH ? fallback : json);
            JSONObject position = new JSONObject();
            position.put("p", page < 0 ? 0 : page);
            position.put("s", scroll < 0 ? 0 : scroll);
            json3.put(docPath, position);
            sh.edit().putString("reading_progress_v1", json3.toString()).apply();
        } catch (Throwable th) {
            // JSON errors are rethrown unchanged without being declared.
            throw sneakyThrow(th);
        }
    }

    /**
     * Serializes every entry with the same keys loadRecentDocs reads, storing type as the enum
     * name, and replaces the whole recent_docs_v1 value. apply writes in the background, so the
     * call does not wait for disk.
     */
    public static void saveRecentDocs(Context context, List docs) {
        try {
            JSONArray json = new JSONArray();
            for (FileEntry doc : (List<FileEntry>) docs) {
                json.put(new JSONObject().put("id", doc.id).put("name", doc.name).put("path", doc.path).put("ext", doc.ext).put("type", doc.type.name()).put("sizeBytes", doc.sizeBytes).put("lastOpenedMs", doc.lastOpenedMs));
            }
            context.getSharedPreferences("lite_office_prefs", 0).edit().putString("recent_docs_v1", json.toString()).apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Hashes the path string's bytes, encoded with aa.a, with SHA-256 and renders the digest as
     * hex through toHex. The same string always gives the same id, which is how file and
     * granted-URI entries keep stable ids across imports.
     */
    public static String hashPathId(String path) throws NoSuchAlgorithmException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] bytes = path.getBytes(aa.a);
        sha256.update(bytes);
        char[] hexDigits = FileCacheUtils.HEX_DIGITS;
        byte[] digested = sha256.digest();
        return FileCacheUtils.toHex(8, digested);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throwable pass the compiler's checked-exception rule, and
        // the declared return type lets callers write throw sneakyThrow(th) so their branch ends.
        throw (T) thrown;
    }
}
