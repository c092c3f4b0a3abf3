package app.core;

/** The changes (by pointer id) that one input event made, with the event's pointers. */
public final class PointerEventResult {
    public final Object changes;
    public final PointerEventBatch batch;

    public PointerEventResult(Object changes, PointerEventBatch batch) {
        this.changes = changes;
        this.batch = batch;
    }
}
