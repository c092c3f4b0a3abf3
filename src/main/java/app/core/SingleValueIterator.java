/*
 * Iterator over exactly one value, which may be null; hasNext turns false after the first next.
 */
package app.core;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends ObjectIterator {
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object next() {
        if (!consumed) {
            consumed = true;
            return value;
        }
        // A second call to next throws NoSuchElementException.
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }
}
