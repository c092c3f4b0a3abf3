package app.core;

/** Supplies the StringFlagKeys flag set. */
public final class StringFlagsLoader {
    public static final ValueProvider supplier = StringFlagKeys::new;
}
