package app.core;

/** Measurement flags read by FlagProvider/TaggedHandler; their names are not in the app, so each gives its default. */
public final class BoolFlagKeys implements MeasurementFlagSet {
    public static final BooleanFlag enabledFlag = new BooleanFlag(null, false);
}
