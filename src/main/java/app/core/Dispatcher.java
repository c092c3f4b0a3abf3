package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the steps of coroutines: MAIN on the main Looper; DefaultDispatcher.dispatcher runs them on
 * background threads.
 */
public abstract class Dispatcher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Dispatcher MAIN = new Dispatcher() {
        @Override
        public void dispatch(CoroutineCtx context, Runnable block) {
            mainHandler.post(block);
        }
    };

    public abstract void dispatch(CoroutineCtx context, Runnable block);
}
