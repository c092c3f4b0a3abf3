package app.core;

/** A property reference bound to a receiver (flags bit 0: declared at top level). */
public abstract class ReferenceBase extends BaseDescriptor {
    public ReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    public Descriptor asCallable() {
        return this;
    }

    @Override
    public Descriptor computeDescriptor() {
        return asCallable();
    }
}
