/*
 * Pairs an atomic slot, initially null, with a WorkQueue.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingState {
    public final AtomicReference pendingValue = new AtomicReference(null);
    public final WorkQueue queue = new WorkQueue();
}
