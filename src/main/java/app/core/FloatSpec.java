package app.core;

/** A kind-numbered float spec constant (see MultiTypeHelper.FLOAT_*_SPEC). */
public final class FloatSpec {
    public final int kind;

    public FloatSpec(int kind) {
        this.kind = kind;
    }
}
