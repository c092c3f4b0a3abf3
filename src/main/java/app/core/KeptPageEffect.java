package app.core;

/** LaunchedEffect of the animated overlay: composes the overlay page once, so that it is ready (laid out at 0 by 0) before it first slides in. */
public final class KeptPageEffect extends SuspendLambda implements Function2 {
    public final MutableState keptPageVisible;

    public KeptPageEffect(MutableState keptPageVisible, Continuation continuation) {
        super(2, continuation);
        this.keptPageVisible = keptPageVisible;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new KeptPageEffect(keptPageVisible, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((KeptPageEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        keptPageVisible.setValue(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
