package app.core;

/** A path to draw (an android.graphics.Path). */
public final class PathHandle {
    public final android.graphics.Path path;

    public PathHandle(android.graphics.Path path) {
        this.path = path;
    }
}
