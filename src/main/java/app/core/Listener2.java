package app.core;

/** Marks a flow component that can be fused with others. */
public interface Listener2 {
}
