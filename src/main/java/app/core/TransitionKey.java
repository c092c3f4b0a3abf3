package app.core;

/** The type of TransitionDefaults.defaultValue. */
public final class TransitionKey {
}
