package app.core;

/** Supplies the BoolFlagKeys3 flag set. */
public final class BoolFlags3Loader {
    public static final ValueProvider supplier = BoolFlagKeys3::new;
}
