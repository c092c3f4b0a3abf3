/*
 * Builds an iterator over a source, picked by iterableType. The String constructor gives type 0
 * and InputIterator. The File constructor gives type 1 and FileTreeIterator, with
 * WalkDirection.BOTTOM_UP stored in extra. Type 2 uses SequenceIterator, and any other type,
 * including the 3 set by the sequence constructor, uses MappedIterator. Each call to iterator
 * builds a new iterator over the same source and extra.
 */
package app.core;

import java.io.File;
import java.util.Iterator;

public final class IterableWrapper implements ItemSequence {
    public final Object extra;
    public final int iterableType;
    public final Object source;

    public IterableWrapper(int iterableType, Object source, Function1 extra) {
        this.iterableType = iterableType;
        this.source = source;
        this.extra = extra;
    }

    /** Walks another sequence, each element as it is. */
    public IterableWrapper(ItemSequence source) {
        this(3, source, new ConstantFactory(12));
    }

    public IterableWrapper(File source) {
        this.iterableType = 1;
        WalkDirection direction = WalkDirection.BOTTOM_UP;
        this.source = source;
        this.extra = direction;
    }

    /**
     * source is null-checked under the name "input" before being stored; action is stored as
     * given.
     */
    public IterableWrapper(String source, Function2 action) {
        this.iterableType = 0;
        Checks.parameterNotNull(source, "input");
        this.source = source;
        this.extra = action;
    }

    @Override
    public final Iterator iterator() {
        switch (this.iterableType) {
            case 0:
                return new InputIterator(this);
            case 1:
                return new FileTreeIterator(this);
            case 2:
                return new SequenceIterator(this);
            default:
                return new MappedIterator(this);
        }
    }
}
