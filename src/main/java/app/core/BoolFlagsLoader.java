package app.core;

/** Supplies the BoolFlagKeys flag set. */
public final class BoolFlagsLoader {
    public static final ValueProvider supplier = BoolFlagKeys::new;
}
