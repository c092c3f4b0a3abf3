package app.core;

/** The script null: false, 0 and the text "null"; all nulls are equal. */
public final class NullValue implements ScriptValue {
    @Override
    public Boolean toBool() {
        return Boolean.FALSE;
    }

    @Override
    public String toText() {
        return "null";
    }

    @Override
    public Double toNumber() {
        return 0.0d;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NullValue;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
