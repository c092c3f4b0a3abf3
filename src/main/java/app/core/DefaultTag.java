package app.core;

/** Qualifier of the UI-thread executor. */
public @interface DefaultTag {
}
