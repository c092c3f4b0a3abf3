package app.core;

/** A function reference of the given arity (flags bit 0: declared at top level). */
public abstract class FunctionRef extends BaseDescriptor {
    public final int arity;

    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(null, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
    }

    @Override
    public Descriptor computeDescriptor() {
        return this;
    }
}
