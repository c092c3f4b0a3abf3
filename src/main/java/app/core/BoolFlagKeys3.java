package app.core;

/** Measurement flags read by FlagProvider/TaggedHandler; their names are not in the app, so each gives its default. */
public final class BoolFlagKeys3 implements MeasurementFlagSet {
    public static final BooleanFlag firstEnabledFlag = new BooleanFlag(null, false);
    public static final BooleanFlag secondEnabledFlag = new BooleanFlag(null, false);
}
