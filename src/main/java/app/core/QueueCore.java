package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * One segment of LockFreeQueue: a ring of capacity slots (a power of two). When it fills, it is
 * frozen and next() carries its elements over to a segment twice as large. state packs the head
 * counter (bits 0-29), the tail counter (bits 30-59), frozen (bit 60) and closed (bit 61); the
 * methods take the segment's lock, and size() reads state without it.
 */
public final class QueueCore {
    public static final Object RETRY_MARKER = new Object();
    public static final AtomicLongFieldUpdater<QueueCore> STATE = AtomicLongFieldUpdater.newUpdater(QueueCore.class, "state");
    private static final long COUNTER = 0x3FFFFFFFL, FROZEN = 1L << 60, CLOSED = 1L << 61;
    public volatile long state;
    public final Object[] slots;
    public final boolean singleConsumer;
    public QueueCore nextCore;

    public QueueCore(int capacity, boolean singleConsumer) {
        this.slots = new Object[capacity];
        this.singleConsumer = singleConsumer;
    }

    /** 0 added, 1 full or frozen (go to next()), 2 closed. */
    public synchronized int add(Object element) {
        long s = this.state;
        if ((s & CLOSED) != 0) return 2;
        int head = (int) (s & COUNTER), tail = (int) (s >> 30 & COUNTER);
        if ((s & FROZEN) != 0 || (tail - head & COUNTER) == this.slots.length) {
            this.state = s | FROZEN;
            return 1;
        }
        this.slots[tail & this.slots.length - 1] = element;
        this.state = s & ~(COUNTER << 30) | (tail + 1 & COUNTER) << 30;
        return 0;
    }

    /** The first element, null when empty, or RETRY_MARKER once frozen. */
    public synchronized Object removeFirst() {
        long s = this.state;
        if ((s & FROZEN) != 0) return RETRY_MARKER;
        int head = (int) (s & COUNTER);
        if (head == (int) (s >> 30 & COUNTER)) return null;
        Object element = this.slots[head & this.slots.length - 1];
        this.slots[head & this.slots.length - 1] = null;
        this.state = s & ~COUNTER | head + 1 & COUNTER;
        return element;
    }

    /** Closes the segment; false when it is frozen (close next() instead). */
    public synchronized boolean close() {
        if ((this.state & FROZEN) != 0) return false;
        this.state |= CLOSED;
        return true;
    }

    /** Freezes this segment and gives the one that holds its remaining elements. */
    public synchronized QueueCore next() {
        long s = this.state |= FROZEN;
        if (this.nextCore == null) {
            QueueCore core = new QueueCore(this.slots.length * 2, this.singleConsumer);
            for (int i = (int) (s & COUNTER), tail = (int) (s >> 30 & COUNTER); i != tail; i = i + 1 & (int) COUNTER) {
                core.add(this.slots[i & this.slots.length - 1]);
            }
            this.nextCore = core;
        }
        return this.nextCore;
    }
}
