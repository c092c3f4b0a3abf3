package app.core;

import java.util.Iterator;

/**
 * Yields elements in [index, size). Subclasses supply next(). Removal always throws.
 */
public abstract class ArrayBackedIterator implements Iterator, ObservableSet {
    public int index;
    public int size;
    public Object[] elements;

    public ArrayBackedIterator() {
        this.elements = PersistentNode.EMPTY.buffer;
    }

    /**
     * The count, not the array length, bounds iteration, so the array may be longer.
     */
    public final void reset(Object[] arr, int count, int idx) {
        this.elements = arr;
        this.size = count;
        this.index = idx;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
