package app.core;

/** Supplies the RolloutFlags flag set. */
public final class RolloutProvider {
    public static final ValueProvider supplier = RolloutFlags::new;
}
