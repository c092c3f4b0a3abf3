/*
 * Runs as a suspend lambda. create copies the captured values into a fresh instance for each
 * coroutine, and invoke builds one and runs invokeSuspend straight away. invokeSuspend animates
 * both values towards 1 when hasQuery is true and towards 0 when it is false.
 */
package app.core;

/**
 * LaunchedEffect of the empty-state labels: when the search opens or closes, the labels drift
 * (offset) and fade (progress) towards the new state.
 */
public final class SearchEffect extends SuspendLambda implements Function2 {
    public final boolean hasQuery;
    public final AnimatedValue offsetState;
    public final AnimatedValue progressState;

    public SearchEffect(boolean hasQuery, AnimatedValue offsetState, AnimatedValue progressState, Continuation continuation) {
        super(2, continuation);
        this.hasQuery = hasQuery;
        this.offsetState = offsetState;
        this.progressState = progressState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchEffect(hasQuery, offsetState, progressState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before either animation starts.
        ResultUtils.throwOnFailure(result);
        float target = hasQuery ? 1.0F : 0.0F;
        // Both values share the same target but get different tweens: 900 for the offset and 300
        // for the progress.
        offsetState.animateTo(target, MathUtil.tween(900, 0, null, 6));
        progressState.animateTo(target, MathUtil.tween(300, 0, null, 6));
        return UnitValue.INSTANCE;
    }
}
