package app.core;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class DirectRunner implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
