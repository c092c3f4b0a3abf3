/*
 * Exposes a window of item indices around what the pager's snapshot shows. The window is widened
 * by buffer on each side and clipped to the item count. It also lets callers re-run the pager's
 * current job.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public final class PagerState implements PageInfo {
    public final MeasuredValue pager;
    public final int buffer;

    public PagerState(MeasuredValue pager, int buffer) {
        this.pager = pager;
        this.buffer = buffer;
    }

    @Override
    public final int getCount() {
        return this.pager.getSize();
    }

    @Override
    public final int getEndIndex() {
        MeasuredValue pager2 = this.pager;
        // Takes the last snapshot item's index plus buffer, capped at size − 1: size 50, last
        // index 10 and buffer 3 give 13. It reads the last snapshot item, so it depends on the
        // snapshot holding items, which hasItems reports.
        return Math.min(pager2.getSize() - 1, ((PagingData) ListUtils.last((List) pager2.snapshot().items)).index + this.buffer);
    }

    @Override
    public final int getStartIndex() {
        // Never negative: a firstIndex of 2 with buffer 3 gives 0.
        return Math.max(0, this.pager.firstIndex - this.buffer);
    }

    @Override
    public final boolean hasItems() {
        return !((Collection) this.pager.snapshot().items).isEmpty();
    }

    @Override
    public final void refresh() {
        // When no job is held, refresh does nothing.
        Job2 job = (Job2) this.pager.jobState.getValue();
        if (job != null) {
            job.execute();
        }
    }
}
