package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;

/**
 * Renders the region of a zoomed PDF page that a ZoomableCropView asked for (PdfTileRequest) at the
 * view's own scale, on the controller's render executor, and hands it to the view if it still wants it.
 */
public final class TileRenderTask implements Runnable {
    public final Controller controller;
    public final ZoomableCropView view;
    public final int page;
    public final PdfTileRequest request;

    public TileRenderTask(Controller controller, ZoomableCropView view, int page, PdfTileRequest request) {
        this.controller = controller;
        this.view = view;
        this.page = page;
        this.request = request;
    }

    @Override
    public final void run() {
        PdfTileRequest request = this.request;
        TileRegion region = request.region;
        Bitmap tile;
        synchronized (controller.renderLock) {
            PdfRenderer renderer = controller.renderer;
            if (renderer == null || !view.isCurrentRequest(request)) {
                return;
            }
            try (PdfRenderer.Page pdfPage = renderer.openPage(page)) {
                // the whole page in view pixels, of which the crop box fills pageWidth x pageHeight
                float fullWidth = request.pageWidth / (request.cropRight - request.cropLeft);
                float fullHeight = request.pageHeight / (request.cropBottom - request.cropTop);
                Matrix matrix = new Matrix();
                matrix.setScale(fullWidth / pdfPage.getWidth(), fullHeight / pdfPage.getHeight());
                matrix.postTranslate(-request.cropLeft * fullWidth - region.left, -request.cropTop * fullHeight - region.top);
                tile = Bitmap.createBitmap(region.right - region.left, region.bottom - region.top, Bitmap.Config.ARGB_8888);
                new Canvas(tile).drawColor(Color.WHITE);
                pdfPage.render(tile, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        Bitmap rendered = tile;
        view.post(() -> {
            if (view.isCurrentRequest(request)) {
                view.tileBitmap = rendered;
                view.tileRegion = region;
                view.tileWidth = request.pageWidth;
                view.tileHeight = request.pageHeight;
                view.lastCropA = request.cropLeft;
                view.lastCropB = request.cropTop;
                view.lastCropC = request.cropRight;
                view.lastCropD = request.cropBottom;
                view.invalidate();
            }
        });
    }
}
