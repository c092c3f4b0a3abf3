package app.core;

/**
 * Kind 2: the page-jump dialog's slider let go on a page: the page, its text and the cleared
 * error are kept, then onJumpCallback jumps there.
 */
public final class JumpLambda extends AbstractFunction implements Function1 {
    public final Function1 onJumpCallback;
    public final IntState pagerState;
    public final MutableState onJump;
    public final MutableState errorState;
    public final int kind;

    public JumpLambda(Function1 onJumpCallback, IntState pagerState, MutableState onJump, MutableState errorState, int kind) {
        super(1);
        this.onJumpCallback = onJumpCallback;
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
        this.onJumpCallback.invoke(p);
        return UnitValue.INSTANCE;
    }
}
