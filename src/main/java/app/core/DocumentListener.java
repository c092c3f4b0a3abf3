package app.core;

/** The listener slot of a DocumentPanel. */
public interface DocumentListener {
}
