/*
 * Converts packed colors from one color space to another through XYZ coordinates, optionally
 * scaling XYZ by a ratio of white points. The intent constructor prepares the spaces once and
 * adapts any RGB-model space through ColorTransform2.adapt. transformColor then reuses them for
 * each color: it converts with intermediate, applies the scale and hands the result to
 * destination.fromXyz.
 */
package app.core;

public class ColorTransform {
    public final ColorSpace source;
    public final ColorSpace intermediate;
    public final ColorSpace destination;
    /**
     * Per-component XYZ multipliers, or null when no scaling applies.
     */
    public final float[] scale;

    public ColorTransform(ColorSpace source, ColorSpace intermediate, ColorSpace destination, float[] scale) {
        this.source = source;
        this.intermediate = intermediate;
        this.destination = destination;
        this.scale = scale;
    }

    public ColorTransform(ColorSpace source, ColorSpace destination, int intent) {
        ColorSpace intermediate;
        ColorSpace destinationRgb;
        float[] scale;
        long sourceId4 = source.model;
        long srgbId = ColorSpaces.RGB_MODEL;
        // Spaces in the RGB model are replaced by their adapted form; others are used unchanged.
        if (ColorSpaces.sameModel(sourceId4, srgbId)) {
            intermediate = ColorTransform2.adapt(source);
        } else {
            intermediate = source;
        }
        if (ColorSpaces.sameModel(destination.model, srgbId)) {
            destinationRgb = ColorTransform2.adapt(destination);
        } else {
            destinationRgb = destination;
        }
        // The scale stays null unless intent is 3 and exactly one of the two spaces is RGB.
        scale = null;
        if (intent == 3) {
            boolean sourceSrgb = ColorSpaces.sameModel(source.model, srgbId);
            boolean destSrgb = ColorSpaces.sameModel(destination.model, srgbId);
            // Only one side is RGB: scale by the ratio of white points
            if (!sourceSrgb || !destSrgb) {
                if (sourceSrgb || destSrgb) {
                    RgbSpace rgbSpace = (RgbSpace) (!sourceSrgb ? destination : source);
                    float[] fallbackWhitePoint = PointFactory.REFERENCE_WHITE;
                    ReferenceWhite whitePoint1 = rgbSpace.whitePoint;
                    // The RGB side supplies its own white point and the other side uses
                    // REFERENCE_WHITE, so each component of the ratio is the source white divided
                    // by the destination white.
                    float[] points1 = sourceSrgb ? whitePoint1.values() : fallbackWhitePoint;
                    float[] points2 = destSrgb ? whitePoint1.values() : fallbackWhitePoint;
                    float[] whitePointTurple = new float[]{points1[0] / points2[0], points1[1] / points2[1], points1[2] / points2[2]};
                    scale = whitePointTurple;
                }
            }
        }
        this.source = destination;
        this.intermediate = intermediate;
        this.destination = destinationRgb;
        this.scale = scale;
    }

    public long transformColor(long color) {
        float input0 = ColorValue.red(color);
        float input1 = ColorValue.green(color);
        float input2 = ColorValue.blue(color);
        float alpha = ColorValue.alpha(color);
        ColorSpace connector = this.intermediate;
        // toXy returns x and y as float bits packed high and low in one long, which are unpacked
        // below; z comes from a separate call.
        long xyz = connector.toXy(input0, input1, input2);
        float x = Float.intBitsToFloat((int) (xyz >> 32));
        float y = Float.intBitsToFloat((int) (xyz & 0xFFFFFFFFL));
        float z = connector.toZ(input0, input1, input2);
        float[] scale = this.scale;
        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }
        // Alpha bypasses the conversion and is passed through, together with the field source.
        return this.destination.fromXyz(x, y, z, alpha, this.source);
    }
}
