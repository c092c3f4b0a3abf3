package app.core;

/** The owner of a referenced callable, by its Java class. */
public final class ReflectionAdapter implements Adapter {
    public final Class ownerClass;

    public ReflectionAdapter(Class ownerClass) {
        this.ownerClass = ownerClass;
    }
}
