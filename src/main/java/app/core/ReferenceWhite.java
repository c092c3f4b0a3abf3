package app.core;

/** The white point of a colour space, as chromaticity x, y. */
public final class ReferenceWhite {
    public final float x, y;

    public ReferenceWhite(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The white's XYZ value with Y = 1. */
    public float[] xyz() {
        return new float[] {x / y, 1f, (1f - x - y) / y};
    }

    public float[] values() {
        return xyz();
    }
}
