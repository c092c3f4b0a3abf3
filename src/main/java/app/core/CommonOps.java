package app.core;

/** Small arithmetic and string helpers of the sheet grid. */
public final class CommonOps {
    private CommonOps() {}

    /** (value - origin) * scale + offset: a sheet position to a screen position. */
    public static float scaleFrom(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
