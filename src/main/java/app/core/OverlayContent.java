/*
 * Runs the content composable inside an animated-visibility block. Neither the scope argument nor
 * the overlayPage state is read.
 */
package app.core;

/** The animated-visibility content of PageOverlays.pageOverlay: draws the overlay page's content. */
public final class OverlayContent extends AbstractFunction implements DragCallback {
    public final MutableState overlayPage;
    public final ComposableFunction content;
    public final int dirty;

    public OverlayContent(MutableState overlayPage, ComposableFunction content, int dirty) {
        super(3);
        this.overlayPage = overlayPage;
        this.content = content;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Takes bits 13 to 15 of dirty as bits 1 to 3 of the flags: dirty 0x6000 gives 6. The
        // changed argument is not used.
        content.invoke(composer, (dirty >> 12) & 14);
        return UnitValue.INSTANCE;
    }
}
