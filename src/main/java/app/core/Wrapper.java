/*
 * Marker-typed holder that keeps a drag callback, stored as a function, in a public field.
 */
package app.core;

public final class Wrapper extends PrefsHolder implements Marker {
    public final AbstractFunction delegate;

    public Wrapper(DragCallback dragCallback) {
        this.delegate = (AbstractFunction) dragCallback;
    }
}
