/*
 * Wraps a float dp value so it can be ordered and compared; compareTo, equals and hashCode all use
 * Float's bit-level rules.
 */
package app.core;

/** A Dp value, boxed. */
public final class DpBox implements Comparable<DpBox> {
    public final float value;

    public DpBox(float value) {
        this.value = value;
    }

    @Override
    public int compareTo(DpBox other) {
        return Float.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        // Float.compare counts two NaN boxes as equal and 0f as different from -0f, which matches
        // compareTo and Float.hashCode.
        return other instanceof DpBox && Float.compare(((DpBox) other).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }
}
