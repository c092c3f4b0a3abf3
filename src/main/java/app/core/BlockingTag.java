package app.core;

/** Qualifier of the blocking executor. */
public @interface BlockingTag {
}
