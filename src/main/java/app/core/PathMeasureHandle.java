/*
 * Holds one android.graphics.PathMeasure in a final field and does nothing else.
 */
package app.core;

/** Measures paths (an android.graphics.PathMeasure). */
public final class PathMeasureHandle {
    public final android.graphics.PathMeasure measure;

    public PathMeasureHandle(android.graphics.PathMeasure measure) {
        this.measure = measure;
    }
}
