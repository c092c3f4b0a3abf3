package app.core;

/** Measurement flags read by FlagProvider/TaggedHandler; their names are not in the app, so each gives its default. */
public final class ExperimentFlags implements MeasurementFlagSet {
    public static final BooleanFlag enabled = new BooleanFlag(null, false);
}
