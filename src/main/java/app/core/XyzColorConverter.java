/*
 * Static-only helper whose single method turns XYZ values into a packed Android color. Class
 * loading also creates a ThreadLocal.
 */
package app.core;

import android.graphics.Color;

public abstract class XyzColorConverter {
    static {
        new ThreadLocal<>();
    }

    // Converts CIE XYZ components (0..100 scale) to an sRGB color int.
    public static int xyzToColor(double x, double y, double z) {
        double r = (3.2406 * x + (-1.5372 * y) + (-0.4986 * z)) / 100.0;
        double g = ((-0.9689 * x) + (1.8758 * y) + (0.0415 * z)) / 100.0;
        double b = ((0.0557 * x) + (-0.204 * y) + (1.057 * z)) / 100.0;
        
        // Values above 0.0031308 follow the sRGB power curve with exponent 1/2.4, and smaller ones
        // the linear segment. For example, 0.002 becomes 0.002 * 12.92 = 0.02584.
        r = r > 0.0031308 ? (1.055 * Math.pow(r, 0.41666666666666669) - 0.055) : r * 12.92;
        g = g > 0.0031308 ? (1.055 * Math.pow(g, 0.41666666666666669) - 0.055) : g * 12.92;
        b = b > 0.0031308 ? (1.055 * Math.pow(b, 0.41666666666666669) - 0.055) : b * 12.92;
        
        int ir = (int) Math.round(r * 255.0);
        // Out-of-range channels are clamped, not wrapped. For example, an encoded -0.1 rounds to
        // -25 and becomes 0, and 1.2 gives 306 and becomes 255.
        ir = (ir < 0) ? 0 : Math.min(ir, 255);
        int ig = (int) Math.round(g * 255.0);
        ig = (ig < 0) ? 0 : Math.min(ig, 255);
        int ib = (int) Math.round(b * 255.0);
        ib = (ib < 0) ? 0 : Math.min(ib, 255);
        return Color.rgb(ir, ig, ib);
    }
}
