package app.core;

/** The layout configuration that a LayoutHolder holds. */
public interface LayoutConfig {
}
