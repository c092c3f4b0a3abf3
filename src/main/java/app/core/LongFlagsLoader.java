package app.core;

/** Supplies the LongFlagKeys flag set. */
public final class LongFlagsLoader {
    public static final ValueProvider supplier = LongFlagKeys::new;
}
