package app.core;

/** Supplies the ToggleFlags flag set. */
public final class ToggleProvider {
    public static final ValueProvider supplier = ToggleFlags::new;
}
