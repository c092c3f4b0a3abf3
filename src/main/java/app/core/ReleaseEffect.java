package app.core;

import app.core.IO;
import app.core.Ld;
import app.core.bT;
import app.core.cm;
import app.core.we;

/**
 * Each run with isRemoval calls the callback and then onDispose.b(). Without isRemoval, only
 * onDispose.a() runs.
 */
public final class ReleaseEffect extends IO implements Effect {
    public final boolean isRemoval;
    public final cm callback;
    public final DensityLocal onDispose;

    public ReleaseEffect(boolean removal, cm focusRequester, DensityLocal densityLocal, Ld continuation) {
        super(2, continuation);
        this.isRemoval = removal;
        this.callback = focusRequester;
        this.onDispose = densityLocal;
    }

    @Override
    public final Ld d(Object value, Ld continuation) {
        boolean removal = this.isRemoval;
        cm callback = this.callback;
        DensityLocal onDispose = this.onDispose;
        return new ReleaseEffect(removal, callback, onDispose, continuation);
    }

    @Override // app.core.Effect
    public final Object invoke(Object scope, Object continuation) {
        // n is called directly with unit and its result is dropped, so invoke always returns unit.
        ReleaseEffect effect = (ReleaseEffect) d((we) scope, (Ld) continuation);
        bT unit = bT.a;
        effect.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object result) {
        ResultUtils.J(result);
        boolean removal = this.isRemoval;
        DensityLocal densityLocal = this.onDispose;
        if (removal) {
            this.callback.b();
            // onDispose may be null; then only the callback runs in the removal case.
            if (densityLocal != null) {
                ((ActionRunnable2) densityLocal).b();
            }
        } else if (densityLocal != null) {
            ((ActionRunnable2) densityLocal).a();
        }
        return bT.a;
    }
}
