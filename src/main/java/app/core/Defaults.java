/*
 * Holds shared static singletons: the class's own instance, a SpringConfig built once, and a
 * Helper.
 */
package app.core;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final SpringConfig DEFAULT_SPEC = MathUtil.createSpec(7, null);
    public static final Helper HELPER = new Helper();
}
