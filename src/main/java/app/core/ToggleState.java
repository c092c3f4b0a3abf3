package app.core;

/** The state of a toggle: on, off or indeterminate. */
public enum ToggleState {
    On, Off, Indeterminate
}
