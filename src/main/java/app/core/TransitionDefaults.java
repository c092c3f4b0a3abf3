package app.core;

/** Transition default values that the callers fetch but do not use. */
public final class TransitionDefaults {
    public static final TransitionConfig instance = new TransitionConfig();
    public static final TransitionKey defaultValue = new TransitionKey();
}
