/*
 * Coroutine body that resets the zoom state and finishes without suspending. It sets the scale
 * back to 1, clears the offset and turns the zooming flag off.
 */
package app.core;

/** LaunchedEffect of the PDF content, keyed on the compact (auto-crop) mode: the zoom goes back to 1. */
public final class ProgressEffect extends SuspendLambda implements Function2 {
    public final AnimatedValue zoomScale;
    public final AnimatedValue zoomOffset;
    public final MutableState zooming;

    public ProgressEffect(AnimatedValue zoomScale, AnimatedValue zoomOffset, MutableState zooming, Continuation continuation) {
        super(2, continuation);
        this.zoomScale = zoomScale;
        this.zoomOffset = zoomOffset;
        this.zooming = zooming;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance, but every instance writes to the same three shared
        // state objects.
        return new ProgressEffect(zoomScale, zoomOffset, zooming, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance and runs its body at once with Unit as the resumed result.
        return ((ProgressEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any zoom state is changed.
        ResultUtils.throwOnFailure(result);
        zoomScale.setFloat(1.0F);
        zoomOffset.setFloat(0.0F);
        zooming.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
