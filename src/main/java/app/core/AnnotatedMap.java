/*
 * A Map that is also an ObservableSet and can present itself as a TypedMap.
 */
package app.core;

import java.util.Map;

public interface AnnotatedMap extends Map, ObservableSet {
    public TypedMap asTypedMap();
}
