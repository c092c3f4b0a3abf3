/*
 * Shared default constants: a zero index and a packed default range.
 */
package app.core;

public abstract class Bounds {

    public static final int DEFAULT_INDEX = 0;

    public static final long DEFAULT_RANGE = MathUtil.pack(0, 0, 15);
}
