package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.List;

/**
 * The surface content of one PDF page (Controller.PageView): a hosted ZoomableCropView showing the
 * rendered bitmap in the page's crop box, with its link regions and search hits. A tap on a link goes to onDrag's
 * link handler, another tap (its x) to onLongPress's tap handler, a pan to onLinkTap's offset updater;
 * a long press selects text through the owner.
 */
public final class PageContentLambda extends AbstractFunction implements Function2, Function4 {
    public final float density, zoom, offsetY, offsetX;
    public final int page, selectionFrom, selectionTo;
    public final List highlights;
    public final Function1 onDrag, onLongPress, onTap;
    public final Function2 onLinkTap;
    public final Function4 pageStyle;
    public final MutableState bitmapState, linksState;
    public final CropRect2 crop;
    public final Controller owner;
    public final boolean fillParent, showHighlights, selectable;

    public PageContentLambda(float density, float zoom, float offsetY, float offsetX, int page, int selectionFrom, int selectionTo,
            List highlights, Function1 onDrag, Function1 onLongPress, Function1 onTap, Function2 onLinkTap, Function4 pageStyle,
            MutableState bitmapState, MutableState linksState, CropRect2 crop, Controller owner, boolean fillParent,
            boolean showHighlights, boolean selectable) {
        super(2);
        this.density = density;
        this.zoom = zoom;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
        this.page = page;
        this.selectionFrom = selectionFrom;
        this.selectionTo = selectionTo;
        this.highlights = highlights;
        this.onDrag = onDrag;
        this.onLongPress = onLongPress;
        this.onTap = onTap;
        this.onLinkTap = onLinkTap;
        this.pageStyle = pageStyle;
        this.bitmapState = bitmapState;
        this.linksState = linksState;
        this.crop = crop;
        this.owner = owner;
        this.fillParent = fillParent;
        this.showHighlights = showHighlights;
        this.selectable = selectable;
    }

    /** The index form: a pinch or double tap on page index, passed to provider (the list zoom). */
    public Transformer provider;

    public PageContentLambda(Transformer provider, int index) {
        this(0f, 0f, 0f, 0f, index, 0, 0, null, null, null, null, null, null, null, null, null, null, false, false, false);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object scope, Object second, Object composer, Object changed) {
        return provider.transform(page, scope, second, composer, (Number) changed);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        Bitmap bitmap = (Bitmap) bitmapState.getValue();
        Object links = linksState.getValue();
        Object hit = owner.selectedHit.getValue();
        androidx.compose.ui.viewinterop.a.b(context -> new ZoomableCropView((Context) context), androidx.compose.foundation.layout.c.c, null, view -> {
            ZoomableCropView page = (ZoomableCropView) view;
            page.previewBitmap = bitmap;
            if (links instanceof ImageSize) page.selectionGrid = (ImageSize) links;
            page.setCropBox(crop);
            page.highlights = highlights;
            page.highlightedSelection = (Highlight) hit;
            page.viewportWidth = selectionFrom;
            page.viewportHeight = selectionTo;
            page.setOnLinkClick(onDrag);
            page.setOnTapBlank(onLongPress);
            page.setOnPan(onLinkTap);
            // a full-screen page in the pager zooms itself; its zoomed state stops the page turns
            page.setSelfManagedTransform(fillParent);
            page.setPageAspectRatio(zoom);
            page.setOuterPaddingDp(density);
            page.setOnZoomedStateChanged(onTap);
            // a page in the list hands its pinch and double tap to the list zoom, and its pans while the list is zoomed
            if (!fillParent) {
                page.setZoomed(selectable);
                page.setOnPinchZoom((scale, x, y) -> pageStyle.invoke(x, y, null, scale));
                page.setOnDoubleTapZoom((x, y) -> pageStyle.invoke(x, y, null, null));
            }
            page.setOnTileRequest$app_officialRelease(request -> {
                owner.renderExecutor.execute(new TileRenderTask(owner, page, this.page, (PdfTileRequest) request));
                return UnitValue.INSTANCE;
            });
            // a long press selects the word there, a handle drag moves one end; the text shows the selection menu
            page.setOnStartSelectionAt((x, y) -> {
                Point at = new Point((Integer) x, (Integer) y);
                owner.clearSelectionState(true);
                owner.selection = page;
                owner.lastTouch = at;
                owner.updateSelection(this.page, page, at, at, false);
                return UnitValue.INSTANCE;
            });
            page.setOnDragSelectionTo((start, x, y) -> {
                Point at = new Point((Integer) x, (Integer) y);
                owner.updateSelection(this.page, page, (Boolean) start ? at : null, (Boolean) start ? null : at, false);
                return UnitValue.INSTANCE;
            });
            page.setOnSelectionChanged((text, top) -> {
                owner.pendingQuery.setValue(text);
                owner.zoomState.setFloat((Float) top);
                return UnitValue.INSTANCE;
            });
            page.invalidate();
            return UnitValue.INSTANCE;
        }, c, 48, 0);
        return UnitValue.INSTANCE;
    }
}
