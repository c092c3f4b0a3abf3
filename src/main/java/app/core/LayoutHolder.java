/*
 * Immutable holder for a single LayoutConfig reference.
 */
package app.core;

public final class LayoutHolder {

    public final LayoutConfig layout;

    public LayoutHolder(LayoutConfig layout) {
        this.layout = layout;
    }
}
