package app.core;

import java.util.Arrays;

/** Fills of hash-table metadata. */
public final class PackedArrays {
    /** Marks every slot empty. */
    public static void fill(long[] metadata) {
        Arrays.fill(metadata, 0x8080808080808080L);
    }
}
