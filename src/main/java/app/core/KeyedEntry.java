/*
 * Pairs a fixed owner, key and value with a mutable slot index; pending is not set by the
 * constructor, so it starts null.
 */
package app.core;

public final class KeyedEntry {
    public final EntryOwner owner;
    public final Object key;
    public final Object value;
    public ComposableFunction pending;
    public int slot;

    public KeyedEntry(EntryOwner owner, int i, Object obj, Object obj2) {
        this.owner = owner;
        this.key = obj;
        this.value = obj2;
        this.slot = i;
    }
}
