/*
 * Wraps a sequence's iterator and applies the wrapper's stored function to each element as next is
 * called, so mapping happens lazily, once per returned element. Removal is refused because the
 * view is read-only.
 */
package app.core;

import java.util.Iterator;

public final class MappedIterator implements Iterator, ObservableSet {
    public final IterableWrapper source;
    public final Iterator iterator;

    public MappedIterator(IterableWrapper wrapper) {
        this.source = wrapper;
        this.iterator = ((ItemSequence) wrapper.source).iterator();
    }

    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    public final Object next() {
        return ((Function1) this.source.extra).invoke(this.iterator.next());
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
