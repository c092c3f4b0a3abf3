/*
 * Re-runs EpubReader.Content with the arguments captured at construction, so a recomposition can
 * restart just that call.
 */
package app.core;

/** Restart lambda of EpubReader.Content: composes it again with (composer, changed | 1). */
public final class ContentRecomposer extends AbstractFunction implements Function2 {
    public final EpubReader owner;
    public final boolean horizontal;
    public final Action2 onCenterTap;
    public final int changed;

    public ContentRecomposer(EpubReader owner, boolean horizontal, Action2 onCenterTap, int changed, int kind) {
        super(2);
        this.owner = owner;
        this.horizontal = horizontal;
        this.onCenterTap = onCenterTap;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Passes the captured changed flags with bit 1 set; the changed value handed in by the
        // recomposer is ignored.
        owner.Content(horizontal, onCenterTap, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
