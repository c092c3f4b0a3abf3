package app.core;

/** Supplies the ExperimentFlags flag set. */
public final class ExperimentProvider {
    public static final ValueProvider supplier = ExperimentFlags::new;
}
