package app.core;

/** A modifier node that draws; it calls drawScope.drawContent() to draw what it wraps. */
public interface DrawModifierNode {
    void draw(DrawScope drawScope);
}
