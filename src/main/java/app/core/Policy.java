package app.core;

/** Tells when a state write counts as no change. */
public interface Policy {
    boolean areEquivalent(Object a, Object b);
}
