package app.core;

/** A kind-numbered spec constant (see MultiTypeSpec.SPEC_*). */
public final class VariantSpec {
    public final int kind;

    public VariantSpec(int kind) {
        this.kind = kind;
    }
}
