/*
 * Suspend lambda that answers whether a float is greater than zero and returns a boxed Boolean.
 */
package app.core;

public final class PositiveValueCheck extends SuspendLambda implements Function2 {
    public float value;

    public PositiveValueCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PositiveValueCheck positiveValueCheck = new PositiveValueCheck(2, continuation);

        positiveValueCheck.value = ((Number) obj).floatValue();

        return positiveValueCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create, so the tested value is never shared
        // between calls.
        float floatValue = ((Number) obj).floatValue();

        return ((PositiveValueCheck) create(Float.valueOf(floatValue), (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);

        // The comparison is strict, so 0.0 and NaN give false while 0.5 gives true; a failed
        // result is rethrown first.
        return Boolean.valueOf(value > 0.0f);
    }
}
