/*
 * Builds a packed bit array in the static initializer, then publishes an empty float array as
 * TABLE, so TABLE has length zero.
 */
package app.core;

public abstract class FloatTable {
    public static final float[] TABLE;

    static {
        long[] jArr;
        long[] jArr2 = Packing.EMPTY;
        int iLeadingBits = Packing.leadingBits(0);
        int length = iLeadingBits > 0 ? Math.max(7, Packing.bitCount(iLeadingBits)) : 0;
        if (length == 0) {
            jArr = jArr2;
        } else {
            // Allocates 64-bit words for length bytes plus one more, rounded up. For example,
            // length 7 gives (22 & -8) >> 3 = 2 words.
            long[] jArr3 = new long[((length + 15) & (-8)) >> 3];
            PackedArrays.fill(jArr3);
            jArr = jArr3;
        }
        // Sets all bits of the byte at position 'length' in the packed array.
        int i = length >> 3;
        // i picks the word, at eight bytes per long, and i2 is the bit shift of the byte inside
        // it. For length 7, i is 0 and i2 is 56.
        int i2 = (length & 7) << 3;
        long j = jArr[i];
        long j2 = 255L << i2;
        jArr[i] = (j & (~j2)) | j2;
        float[] fArr = new float[length];
        TABLE = new float[0];
    }
}
