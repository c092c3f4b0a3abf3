package app.core;

/**
 * DisposableEffect of the PDF content, keyed on the mode: the new mode's pager or list starts at
 * the page that was visible (through the jump, zoomEffect), and the jump is the controller's menuTarget
 * (outline entries, page jumps) until the effect is disposed.
 */
public final class ModeSwitchEffect extends AbstractFunction implements Function1 {
    public final Controller owner;
    public final Function2 zoomEffect;
    public final CoroutineScope scope;
    public final boolean pagedMode;
    public final MeasuredValue pagerState;
    public final Scroller listState;
    public final AnimatedValue zoomScale;
    public final IntState containerWidth;
    public final StateValue visiblePage;

    public ModeSwitchEffect(Controller owner, Function2 zoomEffect, CoroutineScope scope, boolean pagedMode, MeasuredValue pagerState,
            Scroller listState, AnimatedValue zoomScale, IntState containerWidth, StateValue visiblePage) {
        super(1);
        this.owner = owner;
        this.zoomEffect = zoomEffect;
        this.scope = scope;
        this.pagedMode = pagedMode;
        this.pagerState = pagerState;
        this.listState = listState;
        this.zoomScale = zoomScale;
        this.containerWidth = containerWidth;
        this.visiblePage = visiblePage;
    }

    @Override
    public final Object invoke(Object disposableScope) {
        if (owner.initialized) {
            zoomEffect.invoke(Math.max(0, owner.currentPageState.getInt() - 1), Boolean.FALSE);
        }
        owner.menuTarget = zoomEffect;
        return (Disposable) () -> {
            if (owner.menuTarget == zoomEffect) owner.menuTarget = null;
        };
    }
}
