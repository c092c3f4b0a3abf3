/*
 * Runs preloading in two steps. Kind 0 hands a kind 1 copy to a new one-thread executor. Any other
 * kind calls Preloader.execute on its own thread with a DirectRunner, the silent reporter and
 * false.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WarmupTask implements Runnable {
    public final int kind;
    public final Context context;

    public WarmupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // With zero core threads and zero keep-alive, the single worker thread ends once its
            // queue drains, so the executor keeps no thread alive afterwards.
            case 0:
                // Hands the actual work to a single background thread
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new WarmupTask(this.context, 1));
                return;
            default:
                DirectRunner runner = new DirectRunner();
                ResultCallback reporter = Preloader.SILENT_REPORTER;
                Preloader.execute(this.context, runner, reporter, false);
                return;
        }
    }
}
