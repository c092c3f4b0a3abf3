package app.core;

/**
 * A composition local: Composer.consume gives the value provided above, or else the default that
 * the factory makes (once). a(value) makes the provided value for a provider.
 */
public abstract class ProvidableLocal {
    public final Action2 defaultFactory;
    Object defaultValue = ComposerEmpty.EMPTY;

    public ProvidableLocal(Action2 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public abstract CF a(Object value);
    public CF provides(Object value) { return a(value); }

    /** The holder of the default value. */
    public zT b() {
        return local -> local.defaultValue();
    }

    public Object defaultValue() {
        if (defaultValue == ComposerEmpty.EMPTY) defaultValue = defaultFactory.invoke();
        return defaultValue;
    }
}
