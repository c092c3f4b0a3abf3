/*
 * Maps RGB to XYZ by linearising each channel with toLinear and multiplying by the 3×3 toXyz
 * matrix. Going back, it applies the inverted matrix and then fromLinear.
 */
package app.core;

/** An RGB colour space: primaries as matrices to and from XYZ, a white point and transfer functions. */
public final class RgbSpace extends ColorSpace {
    public final ReferenceWhite whitePoint;
    public final float[] toXyz, fromXyz;
    public final DoubleMapper toLinear, fromLinear;

    public RgbSpace(ReferenceWhite whitePoint, float[] toXyz, DoubleMapper toLinear, DoubleMapper fromLinear) {
        super(ColorSpaces.RGB_MODEL);
        this.whitePoint = whitePoint;
        this.toXyz = toXyz;
        // The inverse is worked out once, at construction, and reused for every fromXyz
        // conversion.
        this.fromXyz = BaseLayerView.invert(toXyz);
        this.toLinear = toLinear;
        this.fromLinear = fromLinear;
    }

    /**
     * The matrix is column-major. Entries row, 3+row and 6+row are the X, Y or Z parts of the red,
     * green and blue primaries. Row 1, for example, gives Y = m[1]·R + m[4]·G + m[7]·B on linear
     * values.
     */
    private float xyz(int row, float r, float g, float b) {
        return (float) (toXyz[row] * toLinear.apply(r) + toXyz[3 + row] * toLinear.apply(g) + toXyz[6 + row] * toLinear.apply(b));
    }

    @Override
    public long toXy(float r, float g, float b) {
        // X and Y are packed into one long; Z comes separately from toZ.
        return BaseLayerView.packFloats(xyz(0, r, g, b), xyz(1, r, g, b));
    }

    @Override
    public float toZ(float r, float g, float b) {
        return xyz(2, r, g, b);
    }

    @Override
    public long fromXyz(float x, float y, float z, float alpha, ColorSpace colorSpace) {
        float[] m = fromXyz;
        // Each output channel is one row of the column-major inverse applied to x, y, z and then
        // re-encoded. The results go to aO.a with alpha and the target space.
        return aO.a((float) fromLinear.apply(m[0] * x + m[3] * y + m[6] * z), (float) fromLinear.apply(m[1] * x + m[4] * y + m[7] * z),
                (float) fromLinear.apply(m[2] * x + m[5] * y + m[8] * z), alpha, colorSpace);
    }
}
