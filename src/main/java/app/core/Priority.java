package app.core;

/** The priority of a RetryPolicy. */
public enum Priority {
    DEFAULT
}
