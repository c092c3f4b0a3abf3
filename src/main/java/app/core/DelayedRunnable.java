package app.core;

import android.graphics.RectF;
import android.view.View;

/**
 * A single tap, run 140 ms late so that a double tap can cancel it; id 0 is a PageView, where a
 * tap on a hyperlink opens it (the listener gets the url, also as the toast text) and any other tap is the centre
 * tap; id 1 is a ZoomableCropView, where a tap on a PDF link gives its LinkTarget to onLinkClick and
 * any other tap gives its x on the screen to onTapBlank.
 */
public final class DelayedRunnable implements Runnable {
    public final View view;
    public final float x;
    public final float y;
    public final int id;

    public DelayedRunnable(View view, float x, float y, int id) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                PageView view = (PageView) this.view;
                view.pendingUpdate = null;
                DocxDocument doc = view.document;
                float scale = view.getFitZoom() * view.zoom;
                if (doc != null && scale > 0.0F && !view.pages.isEmpty()) {
                    float contentY = this.y / scale + (view.horizontalPaging ? view.verticalOffset : view.scrollY);
                    int page = view.horizontalPaging ? MathUtil.clamp(view.currentPage, 0, view.pages.size() - 1) : view.findFirstVisiblePage(contentY);
                    DecodedWdlpPage decoded = page < view.pages.size() ? doc.getCachedPage(page) : null;
                    if (decoded != null) {
                        float pageX = this.x / scale + view.scrollX - view.getPageOriginX(page);
                        float pageY = contentY - view.getPageOriginY(scale, page);
                        for (Object link : decoded.hyperlinks) {
                            if (((RectF) ((Pair) link).first).contains(pageX, pageY) && view.hyperlinkListener != null) {
                                view.hyperlinkListener.invoke(((Pair) link).second, ((Pair) link).second);
                                return;
                            }
                        }
                    }
                }
                if (view.centerTapListener != null) {
                    view.centerTapListener.invoke();
                }
                return;
            }
            case 1: {
                ZoomableCropView view = (ZoomableCropView) this.view;
                view.pendingTap = null;
                ImageSize size = view.selectionGrid;
                RectF content = view.contentRect;
                if (size != null && view.computeContentRect(content) && content.width() > 0.0F && content.height() > 0.0F) {
                    // the tap, on the screen (the frame of the width onTapBlank splits), in page points; the content rect shows the crop box of the page
                    view.getLocationOnScreen(view.locationBuffer);
                    float pageWidth = content.width() / view.cropBox.width();
                    float pageHeight = content.height() / view.cropBox.height();
                    float pageX = (this.x - view.locationBuffer[0] - content.left + view.cropBox.left * pageWidth) * size.width / pageWidth;
                    float pageY = (this.y - view.locationBuffer[1] - content.top + view.cropBox.top * pageHeight) * size.height / pageHeight;
                    for (Object item : size.links) {
                        for (RectF bounds : ((LinkRegion) item).bounds) {
                            if (bounds.contains(pageX, pageY) && view.onLinkClick != null) {
                                view.onLinkClick.invoke(((LinkRegion) item).target);
                                return;
                            }
                        }
                    }
                }
                if (view.onTapBlank != null) {
                    view.onTapBlank.invoke(this.x);
                }
                return;
            }
        }
    }
}
