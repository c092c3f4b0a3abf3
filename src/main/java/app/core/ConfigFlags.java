package app.core;

/** Measurement flags read by FlagProvider/TaggedHandler; their names are not in the app, so each gives its default. */
public final class ConfigFlags implements MeasurementFlagSet {
    public static final BooleanFlag longValue = new BooleanFlag(null, 0L);
    public static final BooleanFlag sizeLimit = new BooleanFlag(null, 0L);
    public static final BooleanFlag lengthLimit = new BooleanFlag(null, 0L);
    public static final BooleanFlag entryLimit = new BooleanFlag(null, 0L);
    public static final BooleanFlag batchLimit = new BooleanFlag(null, 0L);
    public static final BooleanFlag stringValue = new BooleanFlag(null, "");
    public static final BooleanFlag longLimit = new BooleanFlag(null, 0L);
    public static final BooleanFlag longThreshold = new BooleanFlag(null, 0L);
    public static final BooleanFlag countLimit = new BooleanFlag(null, 0L);
}
