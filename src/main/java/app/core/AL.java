package app.core;

/** The default viewing conditions of the colour appearance model: D65 white, mid-grey luminance, XYZ to cone responses. */
public final class AL {
    public static final float[] c_2 = {95.047f, 100.0f, 108.883f};
    public static final float[][] a = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};

    /** The relative luminance (0..100) of L* 50. */
    public static float b0() {
        double f = (50.0 + 16.0) / 116.0;
        return (float) (100.0 * f * f * f);
    }
}
