/*
 * Coroutine body that runs a release or a setup step once and never suspends. On removal it calls
 * the FocusRequester's b and then onDispose.b. Otherwise it calls only onDispose.a. invoke builds
 * a fresh copy through create and runs it at once.
 */
package app.core;

import app.core.UnitValue;
import app.core.FocusRequester;

public final class ReleaseEffect extends SuspendLambda implements Function2 {
    public final boolean isRemoval;
    public final FocusRequester callback;
    public final DensityLocal onDispose;

    public ReleaseEffect(boolean removal, FocusRequester focusRequester, DensityLocal densityLocal, Continuation continuation) {
        super(2, continuation);
        this.isRemoval = removal;
        this.callback = focusRequester;
        this.onDispose = densityLocal;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        boolean removal = this.isRemoval;
        FocusRequester callback = this.callback;
        DensityLocal onDispose = this.onDispose;
        return new ReleaseEffect(removal, callback, onDispose, continuation);
    }

    @Override // app.core.Function2
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend is called directly with unit and its result is dropped, so invoke always returns unit.
        ReleaseEffect effect = (ReleaseEffect) create((CoroutineScope) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.J(result);
        boolean removal = this.isRemoval;
        DensityLocal densityLocal = this.onDispose;
        // onDispose may be null. In that case removal calls only callback.b, and the other path
        // does nothing.
        if (removal) {
            this.callback.b();
            if (densityLocal != null) {
                ((DensityLocal) densityLocal).b();
            }
        } else if (densityLocal != null) {
            ((DensityLocal) densityLocal).a();
        }
        return UnitValue.INSTANCE;
    }
}
