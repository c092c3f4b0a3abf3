package app.core;

/** Movable-content body: ignores its parameter and composes the wrapped content. */
public final class SlotWrapper implements DragCallback {
    public final int kind;
    public final Function2 content;

    public SlotWrapper(int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke(Object parameter, Object composer, Object changed) {
        return content.invoke(composer, (((Integer) changed) >> 3) & 14);
    }
}
