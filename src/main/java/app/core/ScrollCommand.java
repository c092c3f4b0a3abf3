package app.core;

/**
 * The PDF content's page step (an Integer: -1 previous, 1 next page of the pager or the list; ignored while
 * zoomed in); anything else is a centre tap. Kept as the controller's selectionHandle,
 * which volume keys use.
 */
public final class ScrollCommand extends AbstractFunction implements Function1 {
    public final Controller owner;
    public final boolean pagedMode;
    public final Object layoutDirection;
    public final Action2 onCenterTap;
    public final MeasuredValue pagerState;
    public final CoroutineScope scope;
    public final IntState containerHeight;
    public final MutableState zooming;

    public ScrollCommand(Controller owner, boolean pagedMode, Object layoutDirection, Action2 onCenterTap, MeasuredValue pagerState,
            CoroutineScope scope, IntState containerHeight, MutableState zooming) {
        super(1);
        this.owner = owner;
        this.pagedMode = pagedMode;
        this.layoutDirection = layoutDirection;
        this.onCenterTap = onCenterTap;
        this.pagerState = pagerState;
        this.scope = scope;
        this.containerHeight = containerHeight;
        this.zooming = zooming;
        owner.selectionHandle = this;
    }

    @Override
    public final Object invoke(Object step) {
        if (!(step instanceof Integer)) {
            onCenterTap.invoke();
        } else if (!(Boolean) zooming.getValue()) {
            int last = Math.max(0, owner.pageCounter.getInt() - 1);
            int page = Math.max(0, Math.min(owner.currentPageState.getInt() - 1 + (Integer) step, last));
            if (pagedMode) {
                pagerState.scrollToPage(page);
            } else {
                owner.goToPage(page + 1);
            }
        }
        return UnitValue.INSTANCE;
    }
}
