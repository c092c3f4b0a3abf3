/*
 * Wraps a boxed Double as a script value with its own rules for truth, text and equality.
 */
package app.core;

/** A script number. */
public final class NumberValue implements ScriptValue {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    @Override
    public Boolean toBool() {
        // NaN and both zeros are false, because -0.0 unboxes and compares equal to 0.0.
        return !value.isNaN() && value != 0.0d;
    }

    @Override
    public String toText() {
        // Whole finite numbers in long range print without a fraction: 3.0 gives "3", while 1e20
        // gives "1.0E20".
        return value == Math.rint(value) && !value.isInfinite() && value >= Long.MIN_VALUE && value < -(double) Long.MIN_VALUE ? Long.toString(value.longValue()) : value.toString();
    }

    @Override
    public Double toNumber() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Double.equals makes NaN equal NaN but 0.0 differ from -0.0.
        return o instanceof NumberValue && ((NumberValue) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
