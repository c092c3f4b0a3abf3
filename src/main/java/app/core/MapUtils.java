package app.core;

import java.util.Map;

/** Map helpers. */
public final class MapUtils {
    /** The capacity a hash map needs to hold the expected number of entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75F + 1.0F);
        return Integer.MAX_VALUE;
    }

    public static void putAll(Map map, Pair[] pairs) {
        for (Pair pair : pairs) map.put(pair.first, pair.second);
    }
}
