package app.core;

/** Measurement flags read by FlagProvider/TaggedHandler; their names are not in the app, so each gives its default. */
public final class StringFlagKeys implements MeasurementFlagSet {
    public static final BooleanFlag textFlag = new BooleanFlag(null, "");
    public static final BooleanFlag numberFlag = new BooleanFlag(null, 0L);
}
