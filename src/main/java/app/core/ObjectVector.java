/*
 * Keeps elements in insertion order in an array that grows by doubling. Removal shifts later items
 * left.
 */
package app.core;

import java.util.Arrays;

/** A growable array: items[0..size) hold the elements. */
public final class ObjectVector {
    public Object[] items;
    public int size;

    public ObjectVector(Object[] content) {
        this.items = content;
    }

    public boolean isNotEmpty() {
        return size != 0;
    }

    public void add(Object value) {
        // The new length is at least 16: an empty array grows to 16, and 16 grows to 32.
        if (size == items.length) items = Arrays.copyOf(items, Math.max(16, size * 2));
        items[size++] = value;
    }

    public void remove(Object value) {
        // Matches by identity and removes only the first occurrence.
        for (int i = 0; i < size; i++) if (items[i] == value) {
            removeAt(i);
            return;
        }
    }

    public Object removeAt(int index) {
        Object value = items[index];
        // Moves the size-1-index items after index down by one, then nulls the old last slot so it
        // no longer holds a reference.
        System.arraycopy(items, index + 1, items, index, --size - index);
        items[size] = null;
        return value;
    }
}
