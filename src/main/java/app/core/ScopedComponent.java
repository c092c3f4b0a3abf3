package app.core;

/** A measurement component that reaches the measurement preferences. */
public interface ScopedComponent {
    MeasurementPrefs getPrefs();
}
