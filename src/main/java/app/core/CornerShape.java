/*
 * Builds a rounded-rectangle outline for a given size, turning the dp radius into pixels and
 * falling back to a plain rectangle when no rounding is left.
 */
package app.core;

import android.graphics.Path;

/** A rectangle with corners rounded by radius dp (0: a plain rectangle). */
public final class CornerShape implements Config {
    public final float radius;

    public CornerShape(float radius) {
        this.radius = radius;
    }

    public static CornerShape rounded(float radius) {
        return new CornerShape(radius);
    }

    @Override
    public Outline2 createOutline(long size, LayoutDirection layoutDirection, Density2 density) {
        // The pixel radius is capped at half the shorter side: size 100x40 px with radius 30 dp at
        // density 2 gives 60 px, clamped to 20, so the short ends become full semicircles.
        float w = SizeUtils.width(size), h = SizeUtils.height(size), r = Math.min(density.toPx(radius), Math.min(w, h) / 2);
        if (r <= 0) return new OutlineRect(new Bitmap2(0f, 0f, w, h));
        return new Outline2() {
            @Override
            public void addTo(Path path) {
                path.addRoundRect(0f, 0f, w, h, r, r, Path.Direction.CW);
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CornerShape && ((CornerShape) other).radius == radius;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radius);
    }
}
