/*
 * Four-side pixel insets that convert to and from android.graphics.Insets field by field, so a
 * round trip keeps all four values.
 */
package app.core;

import android.graphics.Insets;

/** Insets of the four sides in pixels. */
public final class Insets2 {
    public final int left, top, right, bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets2 wrap(Insets insets) {
        return new Insets2(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }
}
