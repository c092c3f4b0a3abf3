/*
 * Makes named threads in a mode chosen at construction. Mode 0 builds a new Thread on each call,
 * named arch_disk_io_ plus a counter. Mode 1 delegates to a ThreadFactory held in state and names
 * each resulting thread ScionFrontendApi.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// names background threads
public final class NamedThreadFactory implements ThreadFactory {

    public final int mode;
    public Object state;

    public NamedThreadFactory(int i) {
        this.mode = i;
        switch (i) {
            // Mode 1 leaves state null, so a ThreadFactory must be assigned to state before
            // newThread is called.
            case 1:
                return;
            default:
                this.state = new AtomicInteger(0);
                return;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Thread newThread = new Thread(runnable);
                // getAndIncrement is atomic, so concurrent calls get distinct suffixes 0, 1, 2 and
                // so on.
                newThread.setName("arch_disk_io_" + ((AtomicInteger) this.state).getAndIncrement());
                return newThread;
            default:
                Thread newThread2 = ((ThreadFactory) this.state).newThread(runnable);
                newThread2.setName("ScionFrontendApi");
                return newThread2;
        }
    }
}
