package app.core;

public final class KeyedEntry2 implements ContextElement {
    public final Callback1 key;
    public final ElementValue value;

    public KeyedEntry2(Callback1 key, ElementValue value) {
        this.key = key;
        this.value = value;
    }

    /**
     * This returns the key given at construction. The value plays no part in it.
     */
    @Override
    public final Callback1 getKey() {
        return this.key;
    }
}
