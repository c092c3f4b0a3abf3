package app.core;

/** The scope of a restart group: updateBlock reruns its function with (composer, changed). */
public final class RecomposeScope {
    public Function2 updateBlock;
}
