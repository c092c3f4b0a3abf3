/*
 * Adapts a one-argument callback so it runs the stored handler only when the job's isVisible()
 * returns false. The throwable passed in is cast and then ignored.
 */
package app.core;

/**
 * Both values of kind lead to the same check and the same unit result.
 */
public final class CancelHandler extends AbstractFunction implements Function1 {
    public final Action2 handler;
    public final int kind;
    public final VisibilityState job;

    public CancelHandler(VisibilityState job, Action2 handler, int kind) {
        super(1);
        this.kind = kind;
        this.job = job;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object throwable) {
        switch (kind) {
            case 0: {
                Throwable throwable2 = (Throwable) throwable;
                // The handler runs only when the job reports not visible; otherwise the call does
                // nothing.
                if (!job.isVisible()) {
                    handler.invoke();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Throwable throwable2 = (Throwable) throwable;
                if (!job.isVisible()) {
                    handler.invoke();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
