package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A handler that keeps at most maxSize entries, dropping the least recently used. */
public final class LimitedCache extends LinkedHashMap<Object, Object> implements EntryHandler {
    public final int maxSize;

    public LimitedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
