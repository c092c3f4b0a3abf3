package app.core;

/**
 * A registered emoji-font load callback (ReaderBridge.kt names it LoadCallback): when the font
 * loads, BatchRunnable sets state to true and holder's current state to a constant.
 */
public final class Entry {
    public final MutableState state;
    public final ReaderBridge holder;

    public Entry(MutableState state, ReaderBridge holder) {
        this.state = state;
        this.holder = holder;
    }
}
