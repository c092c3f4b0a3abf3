/*
 * Turns pinch gestures into zoom changes on one of three views chosen by id. Cases 0 and 2 rescale
 * the view's zoom within its range, shift its scroll so the point under the focus stays fixed,
 * clamp the scroll and redraw. Case 1 converts the focus to view coordinates and hands the zoom to
 * the crop view or to its callback.
 */
package app.core;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of the readers' views; id says which: 0 PageView, 1 ZoomableCropView, 2
 * SheetGridView, which zooms about the focus point within its zoom range.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Object view;
    public final int id;

    public ScaleListener(Object view, int id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (id) {
            case 0: {
                // The page point under the focus stays put; zoom stays within 1..4 times the fit.
                PageView page = (PageView) view;
                float before = page.getFitZoom() * page.zoom;
                page.zoom = MathUtil.clamp(page.zoom * detector.getScaleFactor(), 1.0F, 4.0F);
                float after = page.getFitZoom() * page.zoom;
                float x = detector.getFocusX();
                float y = detector.getFocusY();
                // Scroll is in page units, so shifting it by x/before − x/after keeps the page
                // point under x fixed: with focus x 200 and the scale going from 2 to 4, the
                // scroll moves by 100 − 50 = 50.
                page.scrollX += x / before - x / after;
                // With horizontal paging, the vertical shift goes into verticalOffset instead of
                // scrollY.
                if (page.horizontalPaging) page.verticalOffset += y / before - y / after;
                else page.scrollY += y / before - y / after;
                page.clampScroll();
                page.notifySelectionChanged();
                page.invalidate();
                return true;
            }
            case 1: {
                // the detector gets screen coordinates; the zoom wants view coordinates
                ZoomableCropView crop = (ZoomableCropView) view;
                crop.getLocationOnScreen(crop.locationBuffer);
                float x = detector.getFocusX() - crop.locationBuffer[0];
                float y = detector.getFocusY() - crop.locationBuffer[1];
                // A view that manages its own transform zooms itself; otherwise the change goes to
                // onPinchZoom if one is set, and the gesture is consumed either way.
                if (crop.getSelfManagedTransform()) {
                    ZoomableCropView.zoomBy(crop, detector.getScaleFactor(), x, y);
                } else if (crop.onPinchZoom != null) {
                    crop.onPinchZoom.invoke(detector.getScaleFactor(), x, y);
                }
                return true;
            }
            case 2: {
                SheetGridView grid = (SheetGridView) view;
                float before = grid.effectiveScale();
                grid.zoom = MathUtil.clamp(grid.zoom * detector.getScaleFactor(), grid.minZoom, grid.maxZoom);
                float after = grid.effectiveScale();
                // The focus is taken from the header edges so that the scroll shift keeps the cell
                // under it fixed.
                float x = detector.getFocusX() - SheetGridView.headerLeftOf(grid);
                float y = detector.getFocusY() - SheetGridView.headerTopOf(grid);
                grid.scrollX += x / before - x / after;
                grid.scrollY += y / before - y / after;
                grid.clampScroll();
                // The cached viewport is dropped because the new zoom and scroll make it stale.
                grid.viewport = null;
                grid.invalidate();
                return true;
            }
            default:
                return super.onScale(detector);
        }
    }
}
