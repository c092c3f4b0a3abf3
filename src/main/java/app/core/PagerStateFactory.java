package app.core;

/** Creates the pager state at page 0 with the given page count provider. */
public final class PagerStateFactory implements Action2 {
    public final Action2 pageCountProvider;
    public final int tag;

    public PagerStateFactory(Action2 pageCountProvider, int tag) {
        this.pageCountProvider = pageCountProvider;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        return new MeasuredValue(0, 0f, pageCountProvider);
    }
}
