/*
 * Before each draw pass, asks the ZoomableCropView to request a tile if needed; returning true
 * lets the draw go ahead.
 */
package app.core;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ZoomableCropView callback;

    public PreDrawListener(ZoomableCropView zoomableCropView) {
        this.callback = zoomableCropView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        this.callback.requestTileIfNeeded();
        return true;
    }
}
