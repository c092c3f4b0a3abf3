package app.core;

/**
 * Kind 1: the default of ThemeKt.defaultTheme, read only outside AppTheme (an error); kind 2: the
 * initial state of the home screen's settings-overlay flag (closed).
 */
public final class ItemsSupplier extends AbstractFunction implements Action2 {
    public final int kind;

    public ItemsSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            throw new IllegalStateException("No AppColors provided");
        }
        return StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy);
    }
}
