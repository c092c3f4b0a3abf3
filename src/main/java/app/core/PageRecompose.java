/*
 * Holds every argument of one PageView call so that the page can be composed again from its
 * restart scope. invoke ignores its own changed argument and replays the stored values with the
 * composer it receives. The constructor only copies its arguments into fields.
 */
package app.core;

import java.util.List;

/** Restart lambda of Controller.PageView: composes the page again with the same arguments and changed | 1. */
public final class PageRecompose extends AbstractFunction implements Function2 {
    public final Controller owner;
    /**
     * changed and changed1 are the two flag words of the original call; on replay only changed
     * gets bit 1 added.
     */
    public final int page, targetWidth, selectionFrom, selectionTo, changed, changed1;
    public final float width, height, zoom, density, alpha, offsetX, offsetY;
    public final boolean fillParent, showHighlights, selectable;
    public final CropRect2 crop;
    public final List highlights;
    public final Function4 pageStyle;
    public final Function2 onLinkTap;
    public final Function1 onTap, onLongPress, onDrag;

    public PageRecompose(Controller owner, int page, int targetWidth, float width, float height, boolean fillParent, float zoom,
            CropRect2 crop, float density, boolean showHighlights, float alpha, float offsetX, float offsetY, int selectionFrom,
            int selectionTo, boolean selectable, List highlights, Function4 pageStyle, Function2 onLinkTap, Function1 onTap,
            Function1 onLongPress, Function1 onDrag, int changed, int changed1) {
        // super(2) declares a function of two arguments, the composer and the changed flags.
        super(2);
        this.owner = owner;
        this.page = page;
        this.targetWidth = targetWidth;
        this.width = width;
        this.height = height;
        this.fillParent = fillParent;
        this.zoom = zoom;
        this.crop = crop;
        this.density = density;
        this.showHighlights = showHighlights;
        this.alpha = alpha;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.selectionFrom = selectionFrom;
        this.selectionTo = selectionTo;
        this.selectable = selectable;
        this.highlights = highlights;
        this.pageStyle = pageStyle;
        this.onLinkTap = onLinkTap;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
        this.onDrag = onDrag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The arguments must follow PageView's parameter order exactly. Many share a type, so
        // swapping width and height, or offsetX and offsetY, would still compile. Example: stored
        // changed 0 is passed as 1, while changed1 is passed as stored.
        owner.PageView(page, targetWidth, width, height, fillParent, zoom, crop, density, showHighlights, alpha, offsetX, offsetY,
                selectionFrom, selectionTo, selectable, highlights, pageStyle, onLinkTap, onTap, onLongPress, onDrag,
                (Composer) composer, this.changed | 1, this.changed1);
        return UnitValue.INSTANCE;
    }
}
