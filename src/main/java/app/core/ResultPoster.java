package app.core;

/** Hands an update result to its listener (posted to the main thread). */
public final class ResultPoster implements Runnable {
    public final ResultListener listener;
    public final int tag;
    public final UpdateResult result;

    public ResultPoster(ResultListener listener, int tag, UpdateResult result) {
        this.listener = listener;
        this.tag = tag;
        this.result = result;
    }

    @Override
    public void run() {
        listener.onResult(result);
    }
}
