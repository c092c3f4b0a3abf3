package app.core;

/** Colour values from components. */
public final class aO {
    /** The colour value of red, green, blue and alpha in 0..1 (values are sRGB ARGB, see ColorUtils.b). */
    public static long a(float red, float green, float blue, float alpha, ColorSpace colorSpace) {
        return ColorUtils.b(android.graphics.Color.argb(channel(alpha), channel(red), channel(green), channel(blue)));
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
