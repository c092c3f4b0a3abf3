package app.core;

import java.util.Arrays;

/**
 * A set of nodes in the open-addressing layout that its readers scan: elements[i] holds slot i, and
 * metadata holds one byte per slot, eight to a long, below 128 where the slot is taken and 0x80 where
 * it is empty. There are 8 * (metadata.length - 1) - 1 slots, filled from the front.
 */
public final class NodeSet {
    public Object[] elements = new Object[SetDefaults.a];
    public long[] metadata = {0x8080808080808080L, 0x8080808080808080L};
    public int d;

    public boolean a(Object value) {
        if (contains(value)) return false;
        if (d == elements.length) {
            elements = Arrays.copyOf(elements, d * 2 + 1);
            metadata = Arrays.copyOf(metadata, (d + 1) / 4 + 1);
            Arrays.fill(metadata, (d + 1) / 8, metadata.length, 0x8080808080808080L);
        }
        elements[d] = value;
        metadata[d >> 3] &= ~(0x80L << ((d & 7) << 3));
        d++;
        return true;
    }

    public boolean add(Object value) {
        return a(value);
    }

    public boolean contains(Object value) {
        for (int i = 0; i < d; i++) if (elements[i] == value) return true;
        return false;
    }

    public boolean h() {
        return d != 0;
    }

    public boolean isEmpty() {
        return d == 0;
    }

    public void clear() {
        Arrays.fill(elements, null);
        Arrays.fill(metadata, 0x8080808080808080L);
        d = 0;
    }
}
