package app.core;

/** Supplies the BoolFlagKeys2 flag set. */
public final class BoolFlags2Loader {
    public static final ValueProvider supplier = BoolFlagKeys2::new;
}
