package app.core;

/** The page-jump slider moving (kind 3): the page and its text follow it and the error clears; the jump waits for the release. */
public final class PageChangeLambda extends AbstractFunction implements Function1 {
    public final IntState pagerState;
    public final MutableState onJump;
    public final MutableState errorState;
    public final int kind;

    public PageChangeLambda(IntState pagerState, MutableState onJump, MutableState errorState, int kind) {
        super(1);
        this.pagerState = pagerState;
        this.onJump = onJump;
        this.errorState = errorState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object page) {
        int p = ((Number) page).intValue();
        this.pagerState.setIntValue(p);
        this.onJump.setValue(String.valueOf(p));
        this.errorState.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
