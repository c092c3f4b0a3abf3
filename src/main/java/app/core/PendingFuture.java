package app.core;

/** A future that its completer finishes; describePending tells what it waits for. */
public abstract class PendingFuture {
    Object value;
    boolean done;

    public abstract String describePending();

    public boolean isDone() {
        return done;
    }

    public synchronized Object get() throws InterruptedException {
        while (!done) wait();
        return value;
    }
}
