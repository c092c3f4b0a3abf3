package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets that text decoding picks from. */
public final class aa {
    /**
     * a and charset name the same UTF-8 object; b and c are the two UTF-16 byte orders, without a
     * BOM.
     */
    public static final Charset a = StandardCharsets.UTF_8;
    public static final Charset charset = a;
    public static final Charset b = StandardCharsets.UTF_16BE;
    public static final Charset c = StandardCharsets.UTF_16LE;
}
