/*
 * Base for read-only iterators over a shared Object array, walking currentIndex up to size.
 * Subclasses supply next(), reset() repoints the array, size and index together, and remove()
 * always throws UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

public abstract class ArrayBackedIterator implements Iterator, ObservableSet {
    public int currentIndex;
    public int size;
    public Object[] elements;

    public ArrayBackedIterator() {
        this.elements = TrieNode.EMPTY.buffer;
    }

    public final void reset(Object[] arr, int count, int idx) {
        this.elements = arr;
        this.size = count;
        this.currentIndex = idx;
    }

    @Override
    public final boolean hasNext() {
        return this.currentIndex < this.size;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
