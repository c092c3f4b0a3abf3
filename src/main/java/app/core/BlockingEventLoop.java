/*
 * Event loop for a thread that blocks while waiting on it. When work is signalled from another
 * thread, the blocked thread is unparked so that it can wake and process that work.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

public final class BlockingEventLoop extends BlockingEventLoopBase {

    public final Thread blockedThread;
    public final ThreadEventLoop eventLoop;

    public BlockingEventLoop(CoroutineCtx coroutineCtx, Thread thread, ThreadEventLoop eventLoop) {
        super(coroutineCtx, true);
        this.blockedThread = thread;
        this.eventLoop = eventLoop;
    }

    @Override // app.core.BlockingEventLoopBase
    public final void unparkIfNeeded(Object obj) {
        // A call made on the blocked thread itself needs no wake-up, because that thread is
        // running at that moment.
        if (!Checks.areEqual(Thread.currentThread(), this.blockedThread)) {
            LockSupport.unpark(this.blockedThread);
        }
    }
}
