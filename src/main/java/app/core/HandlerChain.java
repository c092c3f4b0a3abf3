package app.core;

/** The handlers (in order) that a ReaderBridge of kind 2 holds, with the chain's flags. */
public final class HandlerChain {
    public final int flags;
    public final boolean strict;
    public EntryHandler[] handlers;

    public HandlerChain(int flags, boolean strict) {
        this.flags = flags;
        this.strict = strict;
    }
}
