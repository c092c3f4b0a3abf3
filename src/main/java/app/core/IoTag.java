package app.core;

/** Qualifier of the I/O (lightweight) executor. */
public @interface IoTag {
}
