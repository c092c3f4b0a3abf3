package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of a generated sequence (IterableWrapper type 2): the first value comes from the source
 * (Action2), each next one from the extra Function1 applied to the one before; null ends it.
 */
public final class SequenceIterator implements Iterator {
    public final IterableWrapper owner;
    public Object nextValue;
    public int state = -2;

    public SequenceIterator(IterableWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean hasNext() {
        if (this.state < 0) {
            this.nextValue = this.state == -2 ? ((Action2) this.owner.source).invoke() : ((Function1) this.owner.extra).invoke(this.nextValue);
            this.state = this.nextValue == null ? 0 : 1;
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        this.state = -1;
        return this.nextValue;
    }
}
