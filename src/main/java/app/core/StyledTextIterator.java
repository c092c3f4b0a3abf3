package app.core;

import java.util.Iterator;

/** Yields a StyledText's ranges in order. Removal always throws. */
public final class StyledTextIterator implements Iterator, ObservableSet {
    public final StyledText owner;
    public int index;

    public StyledTextIterator(StyledText owner) {
        this.owner = owner;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.owner.ranges.size();
    }

    @Override
    public final Object next() {
        return this.owner.ranges.get(this.index++);
    }
}
