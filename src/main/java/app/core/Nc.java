package app.core;

/**
 * Kind 2 makes a layout node (the node factory of the column dialog's containers, vc.b). Kinds 0
 * (v) and 1 (E) are the defaults of composition locals that must be provided: reading one
 * without a provider is an error.
 */
public final class Nc extends AbstractFunction implements Action2 {
    public static final Nc v = new Nc(0), E = new Nc(1);
    public final int kind;

    public Nc(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            return new LayoutNode();
        }
        throw new IllegalStateException("CompositionLocal not present");
    }
}
