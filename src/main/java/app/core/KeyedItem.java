package app.core;

/** An item that KeySelectorComparator orders by its key. */
public final class KeyedItem {
    public final Object key;

    public KeyedItem(Object key) {
        this.key = key;
    }
}
