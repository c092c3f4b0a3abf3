package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the steps of coroutines: MAIN on the main Looper, BACKGROUND on a thread pool. */
public abstract class Dispatcher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final ExecutorService pool = Executors.newCachedThreadPool();
    public static final Dispatcher MAIN = new Dispatcher() {
        @Override
        public void dispatch(CoroutineCtx context, Runnable block) {
            mainHandler.post(block);
        }
    };
    public static final Dispatcher BACKGROUND = new Dispatcher() {
        @Override
        public void dispatch(CoroutineCtx context, Runnable block) {
            pool.execute(block);
        }
    };

    public abstract void dispatch(CoroutineCtx context, Runnable block);
}
