package app.core;

import java.nio.charset.Charset;

/** The charset of a text file's bytes and the length of the byte order mark to skip. */
public final class ByteOrderMarkResult {
    public final Charset charset;
    public final int bomLength;

    public ByteOrderMarkResult(Charset charset, int bomLength) {
        this.charset = charset;
        this.bomLength = bomLength;
    }
}
