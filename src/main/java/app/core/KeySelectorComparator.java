/*
 * Orders KeyedItems by the index their key has in an IndexSelector: order 0 sorts ascending, any
 * other value descending.
 */
package app.core;

import java.util.Comparator;

public final class KeySelectorComparator implements Comparator {
    public final int order;
    public final IndexSelector selector;

    public KeySelectorComparator(IndexSelector selector, int order) {
        this.order = order;
        this.selector = selector;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.order) {
            case 0:
                return Checks.compare(this.selector.indexOf(((KeyedItem) obj).key), this.selector.indexOf(((KeyedItem) obj2).key));
            default:
                // Descending order swaps the arguments instead of negating the result. For
                // example, indices 2 and 5 give compare(5, 2) instead of compare(2, 5).
                return Checks.compare(this.selector.indexOf(((KeyedItem) obj2).key), this.selector.indexOf(((KeyedItem) obj).key));
        }
    }
}
