/*
 * Lazily yields the items of the source's iterator for which the predicate's Boolean result equals
 * sendWhen. hasNext reads ahead until it finds and caches one match; next hands that match out and
 * resets the state, so the source is only read when a caller asks for more.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the items of a filtered sequence whose predicate answers sendWhen. */
public final class FilteringIterator implements Iterator {
    private final Iterator source;
    private final FilteredIterable sequence;
    /**
     * -1 means no read-ahead has been done, 1 means a match is cached in next, 0 means the source
     * ran out.
     */
    private int state = -1;
    private Object next;

    public FilteringIterator(FilteredIterable sequence) {
        this.sequence = sequence;
        this.source = sequence.source.iterator();
    }

    private void calcNext() {
        while (source.hasNext()) {
            Object item = source.next();
            // The predicate must return a Boolean; any other result fails the cast, and a null
            // result fails the unboxing.
            if ((Boolean) sequence.predicate.invoke(item) == sequence.sendWhen) {
                next = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) calcNext();
        return state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        Object item = next;
        // Dropping the cached item and going back to -1 makes the next hasNext search the source
        // again.
        next = null;
        state = -1;
        return item;
    }
}
