package app.core;

/** Maps an item key to its index (for sorting by it). */
public interface IndexSelector {
    int indexOf(Object key);
}
