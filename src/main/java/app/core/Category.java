package app.core;

/** The category of a RetryPolicy. */
public enum Category {
    GENERAL
}
