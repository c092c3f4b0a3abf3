/*
 * Keeps the arguments of one PageOverlays.animatedOverlay call so it can be composed again with
 * the same values.
 */
package app.core;

/** Restart lambda of PageOverlays.animatedOverlay: composes it again with (composer, changed | 1). */
public final class AnimatedOverlayUpdate extends AbstractFunction implements Function2 {
    public final boolean visible;
    public final Action2 onDismissOverlay;
    public final Modifier modifier;
    public final ComposableFunction secondaryPage;
    public final ComposableFunction secondaryOverlay;
    public final int changed;

    /**
     * Every argument is stored as given and read unchanged by invoke.
     */
    public AnimatedOverlayUpdate(boolean visible, Action2 onDismissOverlay, Modifier modifier, ComposableFunction secondaryPage, ComposableFunction secondaryOverlay, int changed) {
        super(2);
        this.visible = visible;
        this.onDismissOverlay = onDismissOverlay;
        this.modifier = modifier;
        this.secondaryPage = secondaryPage;
        this.secondaryOverlay = secondaryOverlay;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        PageOverlays.animatedOverlay(visible, onDismissOverlay, modifier, secondaryPage, secondaryOverlay, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
