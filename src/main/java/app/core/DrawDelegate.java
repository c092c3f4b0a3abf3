/*
 * Wraps a DrawBlock as a DrawCallback and forwards each draw scope to it unchanged.
 */
package app.core;

public final class DrawDelegate implements DrawCallback {
    public final DrawBlock delegate;

    public DrawDelegate(DrawBlock delegate) {
        this.delegate = delegate;
    }

    @Override
    public void draw(DrawScope drawScope) {
        this.delegate.draw(drawScope);
    }
}
