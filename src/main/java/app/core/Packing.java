package app.core;

/** Capacities and metadata of an open-addressing hash table (8 one-byte slots per long). */
public final class Packing {
    /** The metadata of a table of no slots: its sentinel slot only. */
    public static final long[] EMPTY = {0x80808080808080FFL, -1L};

    /** The capacity that holds count entries at a load factor of 7/8. */
    public static int leadingBits(int count) {
        return count == 7 ? 8 : count + (count - 1) / 7;
    }

    /** The capacity rounded up to one less than a power of two. */
    public static int bitCount(int capacity) {
        return capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0;
    }
}
