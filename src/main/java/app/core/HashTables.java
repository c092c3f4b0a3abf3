package app.core;

/** Control bytes of the open-addressing tables: 0x80 marks an empty slot, 0xFE a deleted one, below 0x80 a full one. */
public final class HashTables {
    public static final long EMPTY = 0x8080808080808080L;
    public static final long[] emptyGroup = {EMPTY, EMPTY};
}
