package app.core;

/** Supplies the LimitFlags flag set. */
public final class LimitProvider {
    public static final ValueProvider supplier = LimitFlags::new;
}
