package app.core;

/** Measurement flags read by FlagProvider/TaggedHandler; their names are not in the app, so each gives its default. */
public final class LimitFlags implements MeasurementFlagSet {
    public static final BooleanFlag limit = new BooleanFlag(null, 0L);
}
