package app.core;

/** A script string (also yielded when iterating a script object's property names). */
public final class StringItem implements ScriptValue {
    public final String value;

    public StringItem(String value) {
        this.value = value;
    }

    @Override
    public Boolean toBool() {
        return !value.isEmpty();
    }

    @Override
    public String toText() {
        return value;
    }

    /** The empty string is 0; text that is not a number is NaN. */
    @Override
    public Double toNumber() {
        if (value.isEmpty()) return 0.0d;
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringItem && ((StringItem) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
