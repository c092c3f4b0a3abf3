package app.core;

/** The delegate that a DelegatingHolder wraps. */
public interface HolderDelegate {
}
