/*
 * Unbounded queue made of a chain of QueueCore segments, with the current segment held in the
 * atomic _cur field. Adding, closing and removing all follow one pattern. Each tries the current
 * segment and, when the segment signals it is full or frozen, installs its successor with
 * compare-and-set and retries. Several threads can therefore advance the same segment, and only
 * one CAS wins.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater curUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    /**
     * The first segment has room for 8 elements; later segments come from next().
     */
    private volatile Object _cur = new QueueCore(8, false);

    public final boolean addLast(Runnable element) {
        while (true) {
            QueueCore queue = (QueueCore) curUpdater.get(this);
            int addResult = queue.add(element);

            // Add results: 0 means stored, 1 means move to the next segment, 2 means the queue is
            // closed so the add fails, and any other value retries the same read.
            if (addResult == 0) {
                return true;
            }

            if (addResult != 1) {
                if (addResult == 2) {
                    return false;
                }
                continue;
            }

            QueueCore newQueue = queue.next();
            // If the CAS fails, it is retried only while _cur still points at the old segment.
            // Once another thread has moved it on, the loop restarts with the new segment.
            if (!curUpdater.compareAndSet(this, queue, newQueue)) {
                do {
                    if (curUpdater.get(this) == queue) {
                        continue;
                    }
                    break;
                } while (!curUpdater.compareAndSet(this, queue, newQueue));
            }
        }
    }

    public final void close() {
        while (true) {
            QueueCore queue = (QueueCore) curUpdater.get(this);
            // close() on the segment returns true once the close has taken effect; otherwise the
            // queue moves to the next segment and tries again.
            if (queue.close()) return;

            QueueCore newQueue = queue.next();
            if (!curUpdater.compareAndSet(this, queue, newQueue)) {
                do {
                    if (curUpdater.get(this) == queue) continue;
                    break;
                } while (!curUpdater.compareAndSet(this, queue, newQueue));
            }
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            QueueCore queue = (QueueCore) curUpdater.get(this);
            Object removed = queue.removeFirst();
            // RETRY_MARKER means this segment can hand out nothing more, so removal goes on in the
            // next segment; any other value, null included, is returned.
            if (removed != QueueCore.RETRY_MARKER) {
                return removed;
            }

            QueueCore newQueue = queue.next();
            if (!curUpdater.compareAndSet(this, queue, newQueue)) {
                do {
                    if (curUpdater.get(this) == queue) continue;
                    break;
                } while (!curUpdater.compareAndSet(this, queue, newQueue));
            }
        }
    }

    public final int size() {
        QueueCore queue = (QueueCore) curUpdater.get(this);
        long encoded = QueueCore.STATE.get(queue);
        // The state word holds a 30-bit tail count in bits 30–59 and a 30-bit head count in bits
        // 0–29. Size is tail minus head masked to 30 bits, so wraparound still gives a count. For
        // example, tail 5 and head 3 give 2.
        return ((int) ((0x0FFFFFFFC0000000L & encoded) >> 30)
                - (int) (0x3FFFFFFFL & encoded))
                & 0x3FFFFFFF;
    }
}
