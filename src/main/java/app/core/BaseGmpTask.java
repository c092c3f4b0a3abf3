package app.core;

/** A measurement query run once the service is there; a failing query answers through fail(). */
public abstract class BaseGmpTask implements Runnable {
    public final GmpOwner gmpOwner;
    public final boolean reportFailure;

    public BaseGmpTask(GmpOwner owner, boolean reportFailure) {
        this.gmpOwner = owner;
        this.reportFailure = reportFailure;
    }

    @Override
    public void run() {
        try {
            dispatch();
        } catch (RuntimeException e) {
            fail();
        }
    }

    public abstract void dispatch();

    public abstract void fail();
}
