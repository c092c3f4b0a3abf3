/*
 * Pairs a key function with an element value; getKey returns the key, and the value is read from
 * its field.
 */
package app.core;

public final class KeyedEntry2 implements ContextElement {
    public final Function1 key;
    public final ElementValue value;

    public KeyedEntry2(Function1 key, ElementValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }
}
