package app.core;

/** A fixed set of bits (ReaderUtils.LargeMaskBits). */
public final class BitFlags {
    public final int bits;

    public BitFlags(int bits) {
        this.bits = bits;
    }
}
