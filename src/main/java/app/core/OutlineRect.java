/*
 * Adds its rectangle to a path, clockwise, from the Bitmap2's left, top, right and bottom edges.
 */
package app.core;

import android.graphics.Path;

/** A rectangular outline. */
public final class OutlineRect extends Outline2 {
    public final Bitmap2 rect;

    public OutlineRect(Bitmap2 rect) {
        this.rect = rect;
    }

    @Override
    public void addTo(Path path) {
        path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
    }
}
