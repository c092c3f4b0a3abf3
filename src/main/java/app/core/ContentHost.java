package app.core;

/** Movable content: one body that keeps its identity wherever ContentFrame composes it. */
public final class ContentHost {
    public final DragCallback content;

    public ContentHost(DragCallback content) {
        this.content = content;
    }
}
