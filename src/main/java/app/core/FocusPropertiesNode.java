package app.core;

/** A node that sets focus properties (the focus-property nodes are its implementers' role). */
public interface FocusPropertiesNode {
}
