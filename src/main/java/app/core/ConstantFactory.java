package app.core;

/**
 * Kind 12 gives back its argument (a lazy item keyed by its index, a sequence walked as it is);
 * kind 23 draws the next activity-result request code.
 * Kinds 3 (the top bar's transition spec: content switches without animation here), 5 (the
 * placement of an empty layout) and 15 (an AndroidView release) do nothing.
 */
public final class ConstantFactory extends AbstractFunction implements Function1 {
    public final int kind;

    public ConstantFactory(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 12:
                return value;
            case 23:
                return IdSequence.randomSeed.invoke();
            default:
                return UnitValue.INSTANCE;
        }
    }
}
