package app.core;

/** The type of TransitionDefaults.instance. */
public final class TransitionConfig {
}
