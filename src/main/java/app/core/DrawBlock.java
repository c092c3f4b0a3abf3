package app.core;

/** A block of drawing calls on a draw scope. */
public interface DrawBlock {
    void draw(DrawScope drawScope);
}
