package app.core;

/** Kind 6: the update's apk is already downloaded, so the download callback hears full progress. */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Function1 callback;

    public CallbackRunnable(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.invoke(1.0f);
    }
}
