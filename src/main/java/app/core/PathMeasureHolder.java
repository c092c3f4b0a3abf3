/*
 * Bundles a fresh path, a second scratch path and a PathMeasure wrapped in a handle, so each
 * holder owns its own instances instead of sharing them.
 */
package app.core;

import android.graphics.PathMeasure;

public final class PathMeasureHolder {
    public final PathHandle path;
    public final PathMeasureHandle measure;
    public final PathHandle scratchPath;

    public PathMeasureHolder() {
        PathHandle path = ModifierExt.create();
        PathMeasureHandle pathMeasure = new PathMeasureHandle(new PathMeasure());
        PathHandle path2 = ModifierExt.create();
        this.path = path;
        this.measure = pathMeasure;
        this.scratchPath = path2;
    }
}
