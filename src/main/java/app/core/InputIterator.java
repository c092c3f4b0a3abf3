package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of a split string (IterableWrapper type 0): the extra Function2 (input, from) finds the
 * next delimiter as Pair(index, length), or null; the pieces between delimiters come out in turn.
 */
public final class InputIterator implements Iterator {
    public final IterableWrapper owner;
    public int from;

    public InputIterator(IterableWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean hasNext() {
        return this.from >= 0;
    }

    @Override
    public final Object next() {
        if (this.from < 0) throw new NoSuchElementException();
        String input = (String) this.owner.source;
        int start = this.from;
        Pair match = (Pair) ((Function2) this.owner.extra).invoke(input, start);
        if (match == null) {
            this.from = -1;
            return input.substring(start);
        }
        int index = (Integer) match.first;
        this.from = index + (Integer) match.second;
        return input.substring(start, index);
    }
}
