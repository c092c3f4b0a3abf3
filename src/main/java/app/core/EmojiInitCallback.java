package app.core;

import android.graphics.Typeface;

import java.util.concurrent.ThreadPoolExecutor;

/** Ends an emoji font load: a failure goes to the loader's callback; either way the load executor is shut down. */
public final class EmojiInitCallback {
    public final ReaderUtils callback;
    public final ThreadPoolExecutor executor;

    public EmojiInitCallback(ReaderUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Typeface typeface) {
        executor.shutdown();
    }

    public void onFailed(Throwable error) {
        try {
            callback.onError(error);
        } finally {
            executor.shutdown();
        }
    }
}
