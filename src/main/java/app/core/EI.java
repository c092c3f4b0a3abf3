package app.core;

/** An iterator over a linked map (FI) that is told when an entry is removed during iteration. */
public abstract class EI {
    public abstract void a(CI removed);
}
