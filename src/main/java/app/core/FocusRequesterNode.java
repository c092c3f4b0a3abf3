package app.core;

/** A node that a FocusRequester knows (Modifier.focusRequester): requests search the nodes after it. */
public interface FocusRequesterNode {
}
