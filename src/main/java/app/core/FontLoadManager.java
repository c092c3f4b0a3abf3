/*
 * Keeps one shared emoji font loader whose state starts at 0 and becomes 2 when the background
 * load reports an error. get lazily creates the single instance. loadState reads state under the
 * read lock. The error callback writes state under the write lock, posts a BatchRunnable with the
 * waiting callbacks and the error to the main thread, and then empties the callback list.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The process-wide emoji font loading: state 0 loading, 1 loaded, 2 failed. EmojiInitTask starts
 * the load; a failure marks the state failed and tells the waiting callbacks.
 */
public final class FontLoadManager {
    /**
     * Created by the first call to get; the method is synchronized, so concurrent first calls
     * still create only one instance.
     */
    static FontLoadManager instance;
    /**
     * Typed as Object but always holds a ReentrantReadWriteLock, so every use casts it.
     */
    public final Object lock = new ReentrantReadWriteLock();
    public final List<Object> callbacks = new ArrayList<>();
    /**
     * Bound to the main looper, so runnables posted here run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state = 0;

    public static synchronized FontLoadManager get() {
        if (instance == null) instance = new FontLoadManager();
        return instance;
    }

    public int loadState() {
        ((ReentrantReadWriteLock) lock).readLock().lock();
        try {
            return state;
        } finally {
            ((ReentrantReadWriteLock) lock).readLock().unlock();
        }
    }

    /** Loads the default emoji font config in the background (BackgroundTask kind 1). */
    public void load(Context context) {
        // No core threads and at most one worker, which ends after 15 idle seconds; tasks wait in
        // an unbounded queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.execute(new BackgroundTask(new EmojiCompatLoader(context), new ReaderUtils() {
            @Override
            public void onError(Throwable error) {
                ((ReentrantReadWriteLock) lock).writeLock().lock();
                try {
                    // Set inside the write lock, so a concurrent loadState sees either the old
                    // state or 2, never a partial update.
                    state = 2;
                    handler.post(new BatchRunnable(callbacks, 2, error));
                    callbacks.clear();
                } finally {
                    ((ReentrantReadWriteLock) lock).writeLock().unlock();
                }
            }

            // The other ReaderUtils callbacks do nothing here; only onError changes this manager.
            @Override
            public void applyTo(float value, long packedSize, PaintTarget target) {
            }

            @Override
            public Typeface createFromFontEntries(Context context, FontEntry[] fonts) {
                return null;
            }

            @Override
            public void onEvaluate(ScriptContext env) {
            }
        }, executor, 1));
    }
}
