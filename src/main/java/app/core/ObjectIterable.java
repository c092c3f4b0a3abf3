/*
 * Gives a live view of an ObjectMap's values: iteration and size go straight to the backing
 * collection, so changes to the map show through.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** The values of an ObjectMap. */
public final class ObjectIterable extends AbstractCollection {
    public final Collection values;

    public ObjectIterable(Collection values) {
        this.values = values;
    }

    @Override
    public Iterator iterator() {
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }
}
