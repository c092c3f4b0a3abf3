package app.core;

import android.graphics.drawable.Drawable;

/** Something to paint in a box: a drawable with its intrinsic size. */
public final class PainterRef {
    public final Drawable drawable;

    public PainterRef(Drawable drawable) {
        this.drawable = drawable;
    }
}
