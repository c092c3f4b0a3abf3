package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The worker threads that background coroutine steps run on. */
public final class Scheduler2 {
    public final ExecutorService workers = Executors.newCachedThreadPool();

    public static void submit(Scheduler2 scheduler, Runnable block, int mask) {
        scheduler.workers.execute(block);
    }
}
