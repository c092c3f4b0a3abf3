package app.core;

/** A task that a dispatcher runs. */
public abstract class AbstractTask implements Runnable {
    public AbstractTask(boolean blocking, Object context, Object owner) {
    }
}
