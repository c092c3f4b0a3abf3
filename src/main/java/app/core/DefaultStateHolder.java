/*
 * Holds a single shared ProviderSource built from Applier.DEFAULT.
 */
package app.core;

public abstract class DefaultStateHolder {
    public static final ProviderSource DEFAULT_STATE = new ProviderSource(Applier.DEFAULT);
}
