/*
 * A segment of SEGMENT_SIZE atomic cells, one per slot. Marking a cell writes the shared cancelled
 * marker into it and then reports the cleanup through markCleaned.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends BaseSegment {
    public final AtomicReferenceArray cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment previous, int i) {
        super(id, previous, i);
    }

    @Override
    public final int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void setCell(int index, CoroutineCtx context) {
        // The context argument is not used; the cell always receives CANCELLED_STATE.
        this.cells.set(index, SemaphoreConstants.CANCELLED_STATE);
        markCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
