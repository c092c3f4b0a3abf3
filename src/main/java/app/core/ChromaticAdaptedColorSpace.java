/*
 * Converts a packed color from one RGB space to another by linearizing its channels, applying one
 * precomputed 3x3 matrix and re-encoding with the target's transfer function. The constructor
 * builds that matrix once. When both spaces share a white point, it is the target's fromXyz times
 * the source's toXyz. Otherwise each side whose white differs from PointFactory.standardWhite is
 * first adapted to that white with the default adaptation matrix. transformColor only reads the
 * matrix, so one instance serves any number of colors.
 */
package app.core;

import java.util.Arrays;

public final class ChromaticAdaptedColorSpace extends ColorTransform {
    public final RgbSpace sourceSpace;
    public final RgbSpace targetSpace;
    public final float[] adaptationMatrix;

    public ChromaticAdaptedColorSpace(RgbSpace sourceSpace, RgbSpace targetSpace) {
        super(targetSpace, sourceSpace, targetSpace, null);
        this.sourceSpace = sourceSpace;
        this.targetSpace = targetSpace;
        float[] mat;
        ReferenceWhite targetWhite = targetSpace.whitePoint;
        ReferenceWhite sourceWhite = sourceSpace.whitePoint;
        float[] toXyz = sourceSpace.toXyz;
        float[] fromXyz = targetSpace.fromXyz;
        if (BaseLayerView.sameWhite(sourceWhite, targetWhite)) {
            mat = BaseLayerView.multiply(fromXyz, toXyz);
        } else {
            float[] xyz1 = sourceWhite.xyz();
            float[] xyz2 = targetSpace.whitePoint.xyz();
            ReferenceWhite white = PointFactory.standardWhite;
            float[] whiteXyz = PointFactory.standardWhiteXyz;
            float[] adaptation = PathBuilder.defaultAdaptation.matrix;
            // Adapt the source space to the standard white if it uses another one.
            if (!BaseLayerView.sameWhite(sourceWhite, white)) {
                // A three-element copy of the shared standard-white XYZ is passed in, not the
                // PointFactory array itself.
                float[] copyOf = Arrays.copyOf(whiteXyz, 3);
                Checks.expressionNotNull(copyOf, "copyOf(this, size)");
                float[] ma = BaseLayerView.adaptation(adaptation, xyz1, copyOf);
                toXyz = BaseLayerView.multiply(ma, toXyz);
            }
            // Same for the target space, inverting to get back from XYZ.
            if (!BaseLayerView.sameWhite(targetSpace.whitePoint, white)) {
                float[] copyOf2 = Arrays.copyOf(whiteXyz, 3);
                Checks.expressionNotNull(copyOf2, "copyOf(this, size)");
                float[] ma2 = BaseLayerView.adaptation(adaptation, xyz2, copyOf2);
                // On the target side the adapted toXyz is inverted, because this side has to map
                // XYZ back into target RGB.
                fromXyz = BaseLayerView.invert(BaseLayerView.multiply(ma2, targetSpace.toXyz));
            }
            mat = BaseLayerView.multiply(fromXyz, toXyz);
        }
        this.adaptationMatrix = mat;
    }

    @Override
    public final long transformColor(long color) {
        float red = ColorValue.red(color);
        float green = ColorValue.green(color);
        float blue = ColorValue.blue(color);
        float alpha = ColorValue.alpha(color);
        double linearR = this.sourceSpace.toLinear.apply(red);
        double linearG = this.sourceSpace.toLinear.apply(green);
        double linearB = this.sourceSpace.toLinear.apply(blue);
        
        float[] m = this.adaptationMatrix;
        // Entries 0, 3 and 6 weight R, G and B for the first output, entries 1, 4 and 7 for the
        // second, and 2, 5 and 8 for the third. With an identity matrix, linear (0.2, 0.5, 0.8)
        // stays (0.2, 0.5, 0.8).
        float x = (((float) linearR) * m[0]) + (((float) linearG) * m[3]) + (((float) linearB) * m[6]);
        float y = (((float) linearR) * m[1]) + (((float) linearG) * m[4]) + (((float) linearB) * m[7]);
        float z = (((float) linearR) * m[2]) + (((float) linearG) * m[5]) + (((float) linearB) * m[8]);
        
        float r2 = (float) this.targetSpace.fromLinear.apply(x);
        float g2 = (float) this.targetSpace.fromLinear.apply(y);
        float b2 = (float) this.targetSpace.fromLinear.apply(z);
        
        // Alpha passes through unchanged; only the three color channels are converted.
        return aO.a(r2, g2, b2, alpha, this.targetSpace);
    }
}
