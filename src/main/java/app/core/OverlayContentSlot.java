/*
 * Passes its composer and changed flags unchanged to the secondary overlay composable. The kind is
 * stored but never read here.
 */
package app.core;

/** Page content of PageOverlays.overlayHost without animation: draws the secondary overlay slot. */
public final class OverlayContentSlot extends AbstractFunction implements Function2 {
    public final ComposableFunction secondaryOverlay;
    public final int kind;

    public OverlayContentSlot(ComposableFunction secondaryOverlay, int kind) {
        super(2);
        this.secondaryOverlay = secondaryOverlay;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        secondaryOverlay.invoke(composer, changed);
        return UnitValue.INSTANCE;
    }
}
