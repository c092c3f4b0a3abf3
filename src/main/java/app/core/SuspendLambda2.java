/*
 * Three-argument callback whose variant selects the expected argument types; each call builds a
 * fresh instance with the same variant and the given continuation, runs it at once with Unit and
 * returns Unit.
 */
package app.core;

final public class SuspendLambda2 extends SuspendLambda implements DragCallback {

    public final int variant;
    public SuspendLambda2(int arity, Continuation completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override // app.core.DragCallback
    public final Object invoke(Object first, Object second, Object third) {
        Object result;
        switch(variant){
            case 0: {
                CoroutineScope dragState = (CoroutineScope)first;
                long position = ((Event2) second).packedValue;
                Continuation continuation = (Continuation)third;
                // The new instance is run synchronously here and never suspended, so its Unit
                // result is returned directly.
                SuspendLambda2 lambda = new SuspendLambda2(3, continuation, 0);
                UnitValue unit = UnitValue.INSTANCE;
                lambda.invokeSuspend(unit);
                result = unit;
                break;
            }
            case 1:{
                CoroutineScope draggableState = (CoroutineScope)first;
                ((Number)second).floatValue();
                Continuation continuation = (Continuation)third;
                SuspendLambda2 lambda = new SuspendLambda2(3, continuation, 1);
                UnitValue unit = UnitValue.INSTANCE;
                lambda.invokeSuspend(unit);
                result = unit;
                break;
            }
            default:{
                CoroutineScope endState = (CoroutineScope) first;
                long velocity = ((Event2) second).packedValue;
                Continuation continuation = (Continuation)third;
                SuspendLambda2 lambda = new SuspendLambda2(3, continuation, 2);
                UnitValue unit = UnitValue.INSTANCE;
                lambda.invokeSuspend(unit);
                result = unit;
            }

        }

        return result;

    }

    @Override  // app.core.SuspendLambda
    public final Object invokeSuspend(Object result) {
         UnitValue unit;
         switch(variant){
             case 0:{

                 ResultUtils.throwOnFailure(result);
                 unit = UnitValue.INSTANCE;
                 break;
             }
             case 1:{

                 ResultUtils.throwOnFailure(result);
                 unit = UnitValue.INSTANCE;
                 break;
             }
             default:{
                 ResultUtils.throwOnFailure(result);
                 unit = UnitValue.INSTANCE;
                 break;
             }
        }
         return unit;
    }
}
