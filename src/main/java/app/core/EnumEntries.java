package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The constants of an enum, in order, as a read-only list. */
public final class EnumEntries extends AbstractList implements RandomAccess {
    private final Enum[] entries;

    public EnumEntries(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
