package app.core;

/** A string property name yielded while iterating a script object's keys. */
public final class StringItem {
    public final String value;

    public StringItem(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
