package app.core;

/** Content of the reader scaffold's animated bars: composes the bar (kind 1 top, 2 bottom). */
public final class ContentWrapper implements DragCallback {
    public final Function2 bar;
    public final int kind;

    public ContentWrapper(Function2 bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return bar.invoke(composer, 6);
    }
}
