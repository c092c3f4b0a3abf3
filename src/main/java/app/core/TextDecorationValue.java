/*
 * Wraps a decoration bit mask as a value: two instances are equal exactly when their masks match,
 * and the mask doubles as the hash.
 */
package app.core;

/** Text decoration flags: bit 1 underline, bit 2 line-through. */
public final class TextDecorationValue {
    public final int mask;

    public TextDecorationValue(int mask) {
        this.mask = mask;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextDecorationValue && ((TextDecorationValue) other).mask == mask;
    }

    @Override
    public int hashCode() {
        return mask;
    }
}
