/*
 * Re-runs owner.Content with the pagedMode and onCenterTap captured when it last composed.
 */
package app.core;

/** Restart lambda of Controller.Content (kind 2): composes it again with changed | 1. */
public final class PdfPageViewRecompose extends AbstractFunction implements Function2 {
    public final Controller owner;
    public final boolean pagedMode;
    public final Action2 onCenterTap;
    public final int changed;

    /**
     * kind is not stored, and super(2) records the lambda's arity of two.
     */
    public PdfPageViewRecompose(Controller owner, boolean pagedMode, Action2 onCenterTap, int changed, int kind) {
        super(2);
        this.owner = owner;
        this.pagedMode = pagedMode;
        this.onCenterTap = onCenterTap;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The stored changed value is used, not the composer's changed argument, with the low bit
        // set.
        owner.Content(pagedMode, onCenterTap, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
