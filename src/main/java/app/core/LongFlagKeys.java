/*
 * Declares a set of measurement flags as static BooleanFlag constants, each built with a null
 * first argument and a default value. Thirteen of them default to the long 0L, and the three
 * string flags default to a String. An instance carries no state of its own, since all flags are
 * static.
 */
package app.core;

/** Measurement flags read by FlagProvider/TaggedHandler; their names are not in the app, so each gives its default. */
public final class LongFlagKeys implements MeasurementFlagSet {
    /**
     * Although this name and the other Int names say int, the default is the long 0L, the same as
     * for the Long flags.
     */
    public static final BooleanFlag firstIntFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag firstLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag secondLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag thirdLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag fourthLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag fifthLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag sixthLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag secondIntFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag seventhLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag thirdIntFlag = new BooleanFlag(null, 0L);
    /**
     * These three take a String default instead of a long, so readers of them get text, not a
     * number.
     */
    public static final BooleanFlag firstStringFlag = new BooleanFlag(null, "");
    public static final BooleanFlag secondStringFlag = new BooleanFlag(null, "");
    public static final BooleanFlag thirdStringFlag = new BooleanFlag(null, "");
    public static final BooleanFlag eighthLongFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag fourthIntFlag = new BooleanFlag(null, 0L);
    public static final BooleanFlag fifthIntFlag = new BooleanFlag(null, 0L);
}
