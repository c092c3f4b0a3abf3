package app.core;

/** A segment of a linked list of segments, each holding getSize() cells; cleaned once all its cells are cancelled. */
public abstract class BaseSegment {
    public final long id;
    public final BaseSegment prev;
    public int cleanedCells;

    public BaseSegment(long id, BaseSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
    }

    public abstract int getSize();

    public abstract void setCell(int index, CoroutineCtx context);

    /** Counts one more cancelled cell. */
    public final void markCleaned() {
        cleanedCells++;
    }
}
