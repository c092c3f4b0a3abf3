package app.core;

/** Draws into a draw scope. */
public interface DrawCallback {
    void draw(DrawScope drawScope);
}
