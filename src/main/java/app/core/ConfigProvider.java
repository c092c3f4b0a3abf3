package app.core;

/** Supplies the ConfigFlags flag set. */
public final class ConfigProvider {
    public static final ValueProvider supplier = ConfigFlags::new;
}
