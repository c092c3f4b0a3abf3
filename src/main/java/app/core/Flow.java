package app.core;

/** A flow of values. */
public interface Flow {
}
