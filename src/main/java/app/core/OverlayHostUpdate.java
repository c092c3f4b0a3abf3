/*
 * Holds every argument of PageOverlays.overlayHost so that it can be called again when its group
 * restarts. invoke uses the composer it is given and passes the stored changed flags with bit 0
 * set, along with the stored defaults, ignoring its own changed argument.
 */
package app.core;

/** Restart lambda of PageOverlays.overlayHost: composes it again with (composer, changed | 1). */
public final class OverlayHostUpdate extends AbstractFunction implements Function2 {
    /**
     * The fields hold the overlayHost arguments in call order.
     */
    public final boolean visible;
    public final Action2 onDismissOverlay;
    /**
     * Its type is ModifierCompanion, so only the empty modifier can be held here.
     */
    public final ModifierCompanion modifier;
    public final boolean animationEnabled;
    public final ComposableFunction secondaryPage;
    public final ComposableFunction secondaryOverlay;
    public final int changed;
    public final int defaults;

    public OverlayHostUpdate(boolean visible, Action2 onDismissOverlay, ModifierCompanion modifier, boolean animationEnabled, ComposableFunction secondaryPage, ComposableFunction secondaryOverlay, int changed, int defaults) {
        super(2);
        this.visible = visible;
        this.onDismissOverlay = onDismissOverlay;
        this.modifier = modifier;
        this.animationEnabled = animationEnabled;
        this.secondaryPage = secondaryPage;
        this.secondaryOverlay = secondaryOverlay;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The stored defaults are passed on unchanged.
        PageOverlays.overlayHost(visible, onDismissOverlay, modifier, animationEnabled, secondaryPage, secondaryOverlay, (Composer) composer, this.changed | 1, defaults);
        return UnitValue.INSTANCE;
    }
}
