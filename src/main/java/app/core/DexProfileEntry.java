package app.core;

/** The profile data read from dexopt/baseline.prof: the dex file count and the uncompressed body. */
public final class DexProfileEntry {
    public final int dexCount;
    public final byte[] data;

    public DexProfileEntry(int dexCount, byte[] data) {
        this.dexCount = dexCount;
        this.data = data;
    }
}
