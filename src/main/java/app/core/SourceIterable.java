/*
 * Each iterator() call asks the wrapped iterable for a new iterator, so the sequence repeats
 * whenever the iterable does.
 */
package app.core;

import java.util.Iterator;

/** An iterable seen as a sequence. */
public final class SourceIterable implements ItemSequence {
    public final int kind;
    public final Iterable iterable;

    public SourceIterable(int kind, Iterable iterable) {
        this.kind = kind;
        this.iterable = iterable;
    }

    @Override
    public Iterator iterator() {
        return iterable.iterator();
    }
}
