package app.core;

/** The hexadecimal digits. */
public final class CharTables {
    public static final char[] table = "0123456789abcdef".toCharArray();
}
