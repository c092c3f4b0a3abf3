/*
 * A ByteArrayOutputStream whose backing array can be read without copying.
 */
package app.core;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {
    /**
     * Returns the live internal array, so only the first size() bytes hold written data and later
     * writes may replace it.
     */
    public final byte[] getBuffer() {
        byte[] bArr = this.buf;
        Checks.checkNotNullExpressionValue(bArr, "buf");
        return bArr;
    }

    public ExposedByteStream(int i) {
        super(i);
    }
}
