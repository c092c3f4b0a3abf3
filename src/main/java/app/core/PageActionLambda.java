package app.core;

/** A page's zoom callback in the pager: the current page's zooming (true/false) is stored in state. */
public final class PageActionLambda implements Function1 {
    public final int page, tag;
    public final MeasuredBase pageState;
    public final MutableState userScrollEnabled;

    public PageActionLambda(int page, MeasuredBase pageState, MutableState userScrollEnabled, int tag) {
        this.page = page;
        this.pageState = pageState;
        this.userScrollEnabled = userScrollEnabled;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object zooming) {
        if (page == pageState.currentPage()) userScrollEnabled.setValue(zooming);
        return UnitValue.INSTANCE;
    }
}
