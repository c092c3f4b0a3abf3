/*
 * Builds one shared parameter set, standard, in a static block from AL.c_2, the 3x3 AL.a and
 * AL.b0(); the constructor only stores ten values. The block turns the three-element array into
 * three channel sums through the matrix. It then derives a clamped degree, per-channel discount
 * factors, fl, a background ratio with two factors derived from it, and a white response from
 * compressed channel values.
 */
package app.core;

import app.core.AL;

public final class ColorAppearanceParams {

    public static final ColorAppearanceParams standard;
    public final float backgroundRatio;
    public final float whiteResponse;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float surround;
    public final float chromaticSurround;
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float exponentBase;

    static {
        float[] whitePoint = AL.c_2;
        float adaptingLuminance = (float) ((AL.b0() * 63.66197723675813d) / 100.0d);
        float[][] matrix = AL.a;
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        // Each of rW, gW and bW is one matrix row dotted with the three array elements; for
        // example, a row of (1, 0, 0) would give whiteX.
        float rW = (row0[2] * whiteZ) + ((row0[1] * whiteY) + (row0[0] * whiteX));
        float[] row1 = matrix[1];
        float gW = (row1[2] * whiteZ) + ((row1[1] * whiteY) + (row1[0] * whiteX));
        float[] row2 = matrix[2];
        float bW = (whiteZ * row2[2]) + ((whiteY * row2[1]) + (whiteX * row2[0]));
        // The test compares the literal 1.0 with 0.9, so surround is 0.69 on every run.
        float surround = ((double) ((float) 1.0d)) >= 0.9d ? 0.69f : 0.655f;
        // With adaptingLuminance 0: exp(-42/92) is about 0.634, times 0.2777778 is about 0.176, so
        // degree is about 0.824 before clamping.
        float degree = (1.0f - (((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f)) * 1.0f;
        double degreeValue = degree;
        // 限制在 [0, 1]
        if (degreeValue > 1.0d) {
            degree = 1.0f;
        } else if (degreeValue < 0.0d) {
            degree = 0.0f;
        }
        // degree 1 gives dR = 100/rW and degree 0 gives 1; values in between blend the two
        // linearly.
        float dR = (((100.0f / rW) * degree) + 1.0f) - degree;
        float dG = (((100.0f / gW) * degree) + 1.0f) - degree;
        float dB = (((100.0f / bW) * degree) + 1.0f) - degree;
        float[] discount = {dR, dG, dB};
        float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        // For adaptingLuminance 1: k = 1/6, k4 is about 0.00077, and fl is about 0.1 x 0.9985 x
        // 1.710 + 0.00077, or 0.172.
        float fl = (0.1f * k4F * k4F * ((float) Math.cbrt(adaptingLuminance * 5.0d))) + (k4 * adaptingLuminance);
        float ratio = AL.b0() / whitePoint[1];
        double ratioValue = ratio;
        // For a ratio of 0.2, z is about 1.927, and nbb is 0.725 / 0.7248, or about 1.000.
        float z = ((float) Math.sqrt(ratioValue)) + 1.48f;
        float nbb = 0.725f / ((float) Math.pow(ratioValue, 0.2d));
        float[] adapted = {(float) Math.pow(((dR * fl) * rW) / 100.0d, 0.42d), (float) Math.pow(((dG * fl) * gW) / 100.0d, 0.42d), (float) Math.pow(((dB * fl) * bW) / 100.0d, 0.42d)};
        float aR = adapted[0];
        float aG = adapted[1];
        float MutableState = adapted[2];
        // Each adapted value x becomes 400x/(x + 27.13); for example, x = 1 gives about 14.22.
        float[] compressed = {(aR * 400.0f) / (aR + 27.13f), (aG * 400.0f) / (aG + 27.13f), (400.0f * MutableState) / (MutableState + 27.13f)};
        // whiteResponse is (2 x c0 + c1 + 0.05 x c2) x nbb. nbb fills both induction slots,
        // chromaticSurround is 1, and the last two arguments are fl to the power 0.25 and z.
        standard = new ColorAppearanceParams(ratio, ((compressed[2] * 0.05f) + ((compressed[0] * 2.0f) + compressed[1])) * nbb, nbb, nbb, surround, 1.0f, discount, fl, (float) Math.pow(fl, 0.25d), z);
    }

    /**
     * discountFactors keeps the caller's array itself, so later writes to that array show through
     * this object.
     */
    public ColorAppearanceParams(float backgroundRatio, float whiteResponse, float brightnessInduction, float chromaticInduction, float surround, float chromaticSurround, float[] discountFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float exponentBase) {
        this.backgroundRatio = backgroundRatio;
        this.whiteResponse = whiteResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surround = surround;
        this.chromaticSurround = chromaticSurround;
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.exponentBase = exponentBase;
    }
}
