package app.core;

/** An offset (x, y packed as floats, x in the high 32 bits) boxed, and its helpers. */
public final class Event2 {
    public final long value, packedValue;

    public Event2(long value) {
        this.value = packedValue = value;
    }

    public static float xOf(long offset) {
        return SizeUtils.x(offset);
    }

    public static float yOf(long offset) {
        return SizeUtils.y(offset);
    }

    public static float getX(long offset) {
        return xOf(offset);
    }

    public static float getY(long offset) {
        return yOf(offset);
    }

    public static boolean offsetEquals(long a, long b) {
        return a == b;
    }

    public static String offsetToString(long offset) {
        return "Offset(" + xOf(offset) + ", " + yOf(offset) + ")";
    }
}
