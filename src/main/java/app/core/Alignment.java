package app.core;

/**
 * Where content goes in the space around it: a horizontal and a vertical bias from -1 (start, top)
 * to 1 (end, bottom). Rows read the vertical bias, columns the horizontal one, boxes both.
 */
public class Alignment implements Resolution {
    public static final Alignment TopStart = new Alignment(-1f, -1f);
    public final float bias;
    public final float verticalBias;

    public Alignment(float bias, float verticalBias) {
        this.bias = bias;
        this.verticalBias = verticalBias;
    }

    /** The horizontal offset of size in space, mirrored right to left. */
    public int align(int size, int space, LayoutDirection layoutDirection) {
        return Math.round((space - size) / 2f * (1 + (layoutDirection == LayoutDirection.Rtl ? -bias : bias)));
    }

    public int alignVertically(int size, int space) {
        return Math.round((space - size) / 2f * (1 + verticalBias));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Alignment && ((Alignment) other).bias == bias && ((Alignment) other).verticalBias == verticalBias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias) * 31 + Float.hashCode(verticalBias);
    }
}
