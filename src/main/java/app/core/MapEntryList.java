/*
 * Read-only list view over a PairArray whose entries array holds keys and values alternately. Each
 * pair is returned as an immutable map entry.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends AbstractList2 {
    public final PairArray map;

    public MapEntryList(PairArray map) {
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        PairArray pairArray = this.map;
        ResultUtils.checkIndex(i, pairArray.size);
        // Pair i sits at slots 2i and 2i+1, so index 3 reads entries[6] and entries[7]; a null in
        // either slot throws.
        int i2 = i * 2;
        Object[] objArr = pairArray.entries;
        Object obj = objArr[i2];
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
