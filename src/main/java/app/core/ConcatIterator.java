/*
 * Chains two iterators, draining the first before the second and wrapping each element in a
 * StringItem. The first must yield Integers, which become their decimal text, and the second must
 * yield Strings; anything else makes next() throw ClassCastException.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(Iterator a, Iterator b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override
    public final Object next() {
        if (this.first.hasNext()) {
            return new StringItem(((Integer) this.first.next()).toString());
        }
        if (this.second.hasNext()) {
            return new StringItem((String) this.second.next());
        }
        // Both sources are exhausted.
        throw new NoSuchElementException();
    }
}
