/*
 * Walks an AbstractList2 in both directions with a cursor that sits between elements. next returns
 * the element at index and then increments, while previous decrements and then returns, so
 * alternating next and previous yields the same element. The size is read once in the constructor
 * and bounds hasNext from then on. add and set always throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.core.BaseLayerView;
import app.core.AbstractList2;
import app.core.ObjectIterator;

/**
 * 基于索引的只读列表迭代器。
 */
public final class IndexedListIterator extends ObjectIterator implements ListIterator {

	public int index;

    /**
     * i is the starting cursor and is checked against size by BaseLayerView.checkPositionIndex
     * before any field is set; with i equal to size, hasNext is false at once.
     */
    public IndexedListIterator(AbstractList2 abstractList, int i) {
        super();
        int size = abstractList.size();
        BaseLayerView.checkPositionIndex(i, size);
        this.size = size;
        this.index = i;
        this.list = abstractList;
    }

	public final int size;
	public final AbstractList2 list;

	public final Object elementAt(int serial) {
		return list.get(serial);
	}

	@Override
	public final void add(Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean hasNext() {
		return index < size;
	}

	@Override
	public final boolean hasPrevious() {
		return index > 0;
	}

	@Override
	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		int current = this.index;
		this.index = current + 1;
		return elementAt(current);
	}

	@Override
	public final int nextIndex() {
		return index;
	}

	@Override
	public final Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		// Example: from index 2, previous returns element 1 and leaves index at 1, which nextIndex
		// then reports.
		int previous = index - 1;
		this.index = previous;
		return elementAt(previous);
	}

	@Override
	public final int previousIndex() {
		// At the start of the list this returns -1 rather than throwing.
		return index - 1;
	}

	@Override
	public final void set(Object element) {
		throw new UnsupportedOperationException();
	}
}
