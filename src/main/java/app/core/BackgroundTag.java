package app.core;

/** Qualifier of the background executor. */
public @interface BackgroundTag {
}
