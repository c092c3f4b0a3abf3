package app.core;

/** A nested scroll connection: sees scrolls (packed x/y floats) before and after, and flings. */
public interface Kx {
    long onPreScroll(long available, int source);

    long onPostScroll(int source, long consumed, long available);

    Object onFling(long consumed, long available, Continuation continuation);
}
