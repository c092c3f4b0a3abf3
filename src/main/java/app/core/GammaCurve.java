/*
 * Maps a double through one of four piecewise curves chosen by the kind passed to the constructor,
 * each switching at a threshold between a power branch and a linear branch. Kind 0 undoes each
 * branch of kind 2, and kind 1 each branch of kind 3, using the reciprocal exponent and
 * subtracting or dividing out the same parameters.
 */
package app.core;

public final class GammaCurve implements DoubleMapper {
    public final int kind;
    public final CurveParams params;

    public GammaCurve(CurveParams xr, int i) {
        this.kind = i;
        this.params = xr;
    }

    // Piecewise curve: linear segment below the threshold, power segment from it on
    @Override // app.core.DoubleMapper
    public final double apply(double d) {
        switch (this.kind) {
            case 0:
                CurveParams xr = this.params;
                double d2 = xr.e;
                double d3 = xr.d;
                if (d >= d2 * d3) {
                    return (Math.pow(d, 1.0d / xr.a) - xr.c) / xr.b;
                }
                return d / d3;
            case 1:
                CurveParams xr2 = this.params;
                double d4 = xr2.b;
                double d5 = xr2.e;
                double d6 = xr2.d;
                if (d >= d5 * d6) {
                    return (Math.pow(d - xr2.f, 1.0d / xr2.a) - xr2.c) / d4;
                }
                return (d - xr2.g) / d6;
            case 2:
                CurveParams xr3 = this.params;
                if (d >= xr3.e) {
                    return Math.pow((xr3.b * d) + xr3.c, xr3.a);
                }
                return d * xr3.d;
            // Any kind other than 0, 1 or 2 lands here, not only 3.
            default:
                CurveParams xr4 = this.params;
                return d >= xr4.e ? Math.pow((xr4.b * d) + xr4.c, xr4.a) + xr4.f : (xr4.d * d) + xr4.g;
        }
    }
}
