/*
 * A script boolean that converts to the text true or false, to the number 1 or 0, and to itself as
 * a truth value.
 */
package app.core;

/** A script boolean. */
public final class ScriptBoolean implements ScriptValue {
    public final boolean value;

    public ScriptBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean toBool() {
        return value;
    }

    @Override
    public String toText() {
        return Boolean.toString(value);
    }

    @Override
    public Double toNumber() {
        return value ? 1.0d : 0.0d;
    }
}
