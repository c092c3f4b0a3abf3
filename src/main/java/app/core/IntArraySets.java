/*
 * Exposes CloseUtils.createIntArraySet as a Set of int arrays.
 */
package app.core;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> getIntArrays() {
        return CloseUtils.createIntArraySet();
    }
}
