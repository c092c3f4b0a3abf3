package app.core;

/** Marker of a holder that wraps a delegate. */
public interface DelegateHandle {
}
