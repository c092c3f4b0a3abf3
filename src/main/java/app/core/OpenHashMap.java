/*
 * Stores keys and values in parallel arrays with one control byte per slot: 0x80 marks an empty
 * slot, 0xFE a removed one, and a value below 0x80 a full slot that holds the key's low seven hash
 * bits. Lookups probe linearly from the hash and stop at an empty slot. Inserts go through
 * findInsertIndex, whose caller fills the slot. size counts live entries, while used counts slots
 * ever taken, so removed slots still count toward growth.
 */
package app.core;

import java.util.Arrays;

/**
 * An open-addressing map with linear probing. Slot i's control byte is byte (i & 7) of
 * metadata[i >> 3] (see HashTables); the capacity is 8 * groups - 1 and metadata holds one group more.
 */
public final class OpenHashMap {
    public long[] metadata;
    public Object[] keys, values;
    int size, used;

    public OpenHashMap() {
        init(7);
    }

    void init(int capacity) {
        // One long covers eight slots, plus one extra: capacity 7 gives 2 longs.
        metadata = new long[(capacity + 1) / 8 + 1];
        Arrays.fill(metadata, HashTables.EMPTY);
        keys = new Object[capacity];
        values = new Object[capacity];
        size = used = 0;
    }

    int control(int i) {
        return (int) (metadata[i >> 3] >>> ((i & 7) << 3)) & 0xFF;
    }

    void setControl(int i, int b) {
        int shift = (i & 7) << 3;
        metadata[i >> 3] = (metadata[i >> 3] & ~(0xFFL << shift)) | ((long) b << shift);
    }

    static int hash(Object key) {
        // Null keys hash to 0, and the xor folds the high bits into the low ones.
        int h = key == null ? 0 : key.hashCode() * -862048943;
        return h ^ (h >>> 16);
    }

    int find(Object key) {
        // At most keys.length probes are made, wrapping at the end, so a table with no empty slot
        // still ends.
        for (int i = (hash(key) & 0x7FFFFFFF) % keys.length, n = 0; n < keys.length; i = (i + 1) % keys.length, n++) {
            int c = control(i);
            if (c == 0x80) return -1;
            // Removed slots (0xFE) are stepped over rather than stopped at.
            if (c < 0x80 && java.util.Objects.equals(keys[i], key)) return i;
        }
        return -1;
    }

    /** The key's slot, or the complement of a slot now marked full for it (the caller fills key and value). */
    public int findInsertIndex(Object key) {
        int found = find(key);
        if (found >= 0) return found;
        // Growth comes before the fill would pass 7/8. With 7 slots and used 6, (6+1)*8 = 56 > 49,
        // so the table rehashes into 15 slots.
        if ((used + 1) * 8 > keys.length * 7) {
            Object[] oldKeys = keys, oldValues = values;
            long[] oldMeta = metadata;
            init(keys.length * 2 + 1);
            for (int i = 0; i < oldKeys.length; i++) {
                if (((oldMeta[i >> 3] >>> ((i & 7) << 3)) & 0x80) == 0) {
                    // Reinserting through findInsertIndex rebuilds the control bytes and counts,
                    // and drops the removed slots.
                    int d = ~findInsertIndex(oldKeys[i]);
                    keys[d] = oldKeys[i];
                    values[d] = oldValues[i];
                }
            }
        }
        // The key is known to be absent, so the first removed or empty slot from its hash is
        // taken.
        int i = (hash(key) & 0x7FFFFFFF) % keys.length;
        while (control(i) < 0x80) i = (i + 1) % keys.length;
        // Only an empty slot raises used; reusing a removed slot does not.
        if (control(i) == 0x80) used++;
        setControl(i, hash(key) & 0x7F);
        size++;
        // The complement is negative, which marks the slot as new: slot 3 returns -4.
        return ~i;
    }

    public Object get(Object key) {
        int i = find(key);
        return i < 0 ? null : values[i];
    }

    public Object remove(Object key) {
        int i = find(key);
        if (i < 0) return null;
        Object old = values[i];
        removeValueAt(i);
        return old;
    }

    public void removeValueAt(int i) {
        setControl(i, 0xFE);
        keys[i] = null;
        values[i] = null;
        size--;
    }
}
