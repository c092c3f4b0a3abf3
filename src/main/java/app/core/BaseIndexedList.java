/*
 * Abstract list that sends AbstractList's size() to count() and remove(int) to take(int), so a
 * subclass only supplies those two operations.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

public abstract class BaseIndexedList extends AbstractList implements List, CollectionMarker {
    public BaseIndexedList() {}

    @Override
    public final Object remove(int i) {
        return take(i);
    }

    public final int size() {
        return count();
    }

    public abstract int count();

    public abstract Object take(int i);

    /**
     * The int argument is ignored; this constructor builds the same empty base as the no-argument
     * one.
     */
    public BaseIndexedList(int i) {}
}
