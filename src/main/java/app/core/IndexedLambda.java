package app.core;

/** Kind 4: the pager's page decoration, which draws nothing. */
public final class IndexedLambda extends AbstractFunction implements Function2 {
    public final int kind;

    public IndexedLambda(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return UnitValue.INSTANCE;
    }
}
