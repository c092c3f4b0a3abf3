/*
 * Continuation that stores the argument it is resumed with and passes itself as the third argument
 * of a suspend function.
 */
package app.core;

public final class SuspendWrapper extends ContinuationBase {
    public SuspendFunction2 outerCompletion;
    public final SuspendFunction2 function;
    public Object argument;
    public int state;

    public SuspendWrapper(SuspendFunction2 outerCompletion, ContinuationBase md) {
        super(md);
        this.function = outerCompletion;
    }

    @Override // app.core.ContinuationBase
    public final Object invokeSuspend(Object argument) {
        this.argument = argument;
        // ORing with Integer.MIN_VALUE sets only the sign bit of state and keeps the lower bits
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.function.invoke(null, null, this);
    }
}
