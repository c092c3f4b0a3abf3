package app.core;

/** Supplies the FeatureFlags flag set. */
public final class FeatureProvider {
    public static final ValueProvider supplier = FeatureFlags::new;
}
