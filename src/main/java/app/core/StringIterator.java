package app.core;

import java.util.Iterator;

/**
 * Iterator over strings that delegates to another iterator; removal is not supported.
 */
public final class StringIterator implements Iterator {
    /**
     * Must be set before iterating. Each element is cast to String, so any other type throws
     * ClassCastException.
     */
    public Iterator delegate;

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return (String) delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
