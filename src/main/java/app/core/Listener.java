package app.core;

/** Marker of the node-based modifier roles (focus properties, focus events, key input and so on). */
public interface Listener {
}
