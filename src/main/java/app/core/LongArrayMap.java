package app.core;

import java.util.Arrays;

/**
 * A map from long keys (sorted, binary-searched) to values. Removed entries are only marked
 * DELETED and garbage set; the next insertion that needs room compacts them away.
 */
public final class LongArrayMap {
    /** The mark of a removed value (ReaderBridge.kt reads it as MapSentinels.DELETED). */
    public static final Object DELETED = new Object();
    public long[] keys;
    public Object[] values;
    public int size;
    public boolean garbage;

    public LongArrayMap(int capacity) {
        keys = new long[capacity];
        values = new Object[capacity];
    }

    /** The index of key among the first size keys, or the inverted insertion point (ArraySearch.binarySearch in ReaderBridge.kt). */
    public static int binarySearch(long[] keys, int size, long key) {
        int lo = 0, hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) lo = mid + 1;
            else if (keys[mid] > key) hi = mid - 1;
            else return mid;
        }
        return ~lo;
    }

    public void put(long key, Object value) {
        int i = binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (i < size && values[i] == DELETED) {
            keys[i] = key;
            values[i] = value;
            return;
        }
        if (garbage && size >= keys.length) {
            int n = 0;
            for (int j = 0; j < size; j++) {
                if (values[j] != DELETED) {
                    keys[n] = keys[j];
                    values[n++] = values[j];
                }
            }
            Arrays.fill(values, n, size, null);
            size = n;
            garbage = false;
            i = ~binarySearch(keys, size, key);
        }
        if (size >= keys.length) {
            keys = Arrays.copyOf(keys, size * 2 + 4);
            values = Arrays.copyOf(values, size * 2 + 4);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }
}
