package app.core;

/** Marks a class that holds measurement flags. */
public interface MeasurementFlagSet {
}
