/*
 * Immutable LongProvider that returns the long it was built with.
 */
package app.core;

public final class LongHolder implements LongProvider {
    public final long value;

    public LongHolder(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return this.value;
    }
}
