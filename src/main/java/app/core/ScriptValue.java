package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A value of the measurement script engine. The defaults fit an object value: true, no text, NaN,
 * no iterator, no function.
 */
public interface ScriptValue {
    ScriptValue UNDEFINED = new UndefinedValue();
    /** The null value, also the end of a prototype chain. */
    ScriptValue EMPTY = new NullValue();
    /** The null value as compared by the Kotlin helpers (converted to ""). */
    ScriptValue BLANK = EMPTY;

    default Boolean toBool() {
        return Boolean.TRUE;
    }

    default String toText() {
        return "";
    }

    default Double toNumber() {
        return Double.NaN;
    }

    default Iterator iterator() {
        return null;
    }

    default ScriptValue getPrototype() {
        return EMPTY;
    }

    default ScriptValue callFunction(String name, ScriptContext context, ArrayList args) {
        throw new IllegalStateException(toText() + " has no function " + name);
    }
}
