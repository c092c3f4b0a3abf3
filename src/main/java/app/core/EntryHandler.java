package app.core;

/** One handler of a HandlerChain; PRIMARY is the chain's default first handler (ReaderBridge.kt: DefaultHandlers.PRIMARY). */
public interface EntryHandler {
    EntryHandler PRIMARY = new EntryHandler() {};
}
