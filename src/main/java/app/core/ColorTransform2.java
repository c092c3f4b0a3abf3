package app.core;

/** Chromatic adaptation of RGB colour spaces to the standard (D50) white. */
public final class ColorTransform2 {
    public static ColorSpace adapt(ColorSpace space) {
        RgbSpace rgb = (RgbSpace) space;
        if (BaseLayerView.sameWhite(rgb.whitePoint, PointFactory.standardWhite)) return rgb;
        float[] ma = BaseLayerView.adaptation(PathBuilder.defaultAdaptation.matrix, rgb.whitePoint.xyz(), PointFactory.standardWhiteXyz.clone());
        return new RgbSpace(PointFactory.standardWhite, BaseLayerView.multiply(ma, rgb.toXyz), rgb.toLinear, rgb.fromLinear);
    }
}
