/*
 * Equality and hash depend on the colour alone, so two brushes with the same packed colour compare
 * equal.
 */
package app.core;

/** A brush of one colour. */
public final class SolidColorBrush extends Brush {
    public final long color;

    public SolidColorBrush(long color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SolidColorBrush && ((SolidColorBrush) other).color == color;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color);
    }
}
