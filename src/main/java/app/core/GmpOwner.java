package app.core;

/** Holds the measurement service once it is connected. */
public final class GmpOwner {
    public MeasurementService service;
}
