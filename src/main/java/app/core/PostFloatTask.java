package app.core;

/** Hands a float (such as download progress) to its target on the thread that runs it. */
public final class PostFloatTask implements Runnable {
    public final ActionHandler3 target;
    public final float value;

    public PostFloatTask(ActionHandler3 target, float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        target.invoke(value);
    }
}
