package app.core;

/** Supplies the OptionFlags flag set. */
public final class OptionProvider {
    public static final ValueProvider supplier = OptionFlags::new;
}
