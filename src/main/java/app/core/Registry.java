package app.core;

/** Makes the owner adapters of callable references. */
public final class Registry {
    public static final Registry instance = new Registry();

    public static Adapter adapterFor(Class ownerClass) {
        return new ReflectionAdapter(ownerClass);
    }
}
