/*
 * Recomposes a page overlay from its restart scope. It keeps the arguments of the earlier call and
 * passes them back to PageOverlays.pageOverlay with the composer it is given.
 */
package app.core;

/** Restart lambda of PageOverlays.pageOverlay: composes it again with (composer, changed | 1). */
public final class PageOverlayUpdate extends AbstractFunction implements Function2 {
    public final Object page;
    public final Action2 onDismissOverlay;
    public final Modifier modifier;
    public final ComposableFunction actions;
    public final ComposableFunction content;
    public final int changed;
    public final int defaults;

    public PageOverlayUpdate(Object page, Action2 onDismissOverlay, Modifier modifier, ComposableFunction actions, ComposableFunction content, int changed, int defaults) {
        super(2);
        this.page = page;
        this.onDismissOverlay = onDismissOverlay;
        this.modifier = modifier;
        this.actions = actions;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument of invoke is ignored. The stored flags are used with bit 1 set, and
        // defaults is passed unchanged. Example: stored changed 6 becomes 7.
        PageOverlays.pageOverlay(page, onDismissOverlay, modifier, actions, content, (Composer) composer, this.changed | 1, defaults);
        return UnitValue.INSTANCE;
    }
}
