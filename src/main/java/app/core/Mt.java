package app.core;

import java.util.AbstractList;

/** A list that is built and then read-only: m is its length, n whether it is read-only, o_3 the empty one. */
public final class Mt extends AbstractList {
    public static final Mt o_3 = new Mt(0);
    public final Object[] items;
    public int m;
    public boolean n;

    public Mt(int capacity) {
        this.items = new Object[capacity];
    }

    /** Fails once the list is read-only. */
    public void j() {
        if (n) throw new UnsupportedOperationException();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return m;
    }
}
