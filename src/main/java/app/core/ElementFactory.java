/*
 * Stateless singleton ListenerFactory that builds a new SelectionOverlay for each ListState it is
 * given. Equality is by identity, and the hash is the constant -1, which fits identity equality.
 */
package app.core;

public final class ElementFactory implements ListenerFactory {
    public static final ElementFactory INSTANCE = new ElementFactory();

    @Override
    public final boolean equals(Object object) {
        return object == this;
    }

    @Override
    public final Listener create(ListState listState) {
        return new SelectionOverlay(listState);
    }

    @Override
    public final int hashCode() {
        return -1;
    }
}
