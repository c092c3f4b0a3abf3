package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Word documents kept open across activities, by cache key, oldest first. The cache holds one
 * reference of each document; memory trimming releases them.
 */
public final class DocCache {
    public static final Object lock = new Object();
    public static final LinkedHashMap entries = new LinkedHashMap();

    public static void clear() {
        ArrayList values;
        synchronized (lock) {
            values = new ArrayList(entries.values());
            entries.clear();
        }
        // close() gives up the cache's own reference; holders that still use a document keep it open.
        for (Object doc : values) {
            CloseUtils.closeFinally((java.io.Closeable) doc, null);
        }
    }
}
