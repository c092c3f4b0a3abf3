package app.core;

/** Supplies the SwitchFlags flag set. */
public final class SwitchProvider {
    public static final ValueProvider supplier = SwitchFlags::new;
}
