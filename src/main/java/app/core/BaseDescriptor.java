/*
 * Holds what identifies a member (a target object, its owner class, a name and a signature) and
 * resolves an adapter for the owner class. The adapter comes from Registry, or, when
 * bypassRegistry is set, from wrapping the class in a ReflectionAdapter. Subclasses supply
 * computeDescriptor.
 */
package app.core;

import java.io.Serializable;

public abstract class BaseDescriptor implements Descriptor, Serializable {
    /**
     * Transient, so serialization does not write it and it comes back null after deserialization.
     */
    public transient Descriptor cachedDescriptor;
    public final Object target;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean bypassRegistry;

    public BaseDescriptor(Object target, Class ownerClass, String name, String signature, boolean bypassRegistry) {
        this.target = target;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.bypassRegistry = bypassRegistry;
    }

    public final Adapter getAdapter() {
        Class ownerClass = this.ownerClass;
        if (bypassRegistry) {
            // Wraps the owner class directly instead of asking the registry
            Registry.instance.getClass();
            return new ReflectionAdapter(ownerClass);
        }
        return Registry.adapterFor(ownerClass);
    }

    public abstract Descriptor computeDescriptor();
}
