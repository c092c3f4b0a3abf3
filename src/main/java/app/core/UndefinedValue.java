/*
 * Represents a script undefined value: it converts to false, NaN and the text "undefined", and its
 * prototype is the empty value. Any function call on it throws an error naming the function.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements ScriptValue {
    public final Boolean toBool() {
        return Boolean.FALSE;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // All instances are equal, and hashCode uses the class hash so that equal instances hash
        // alike.
        if (obj instanceof UndefinedValue) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return UndefinedValue.class.hashCode();
    }

    public final String toText() {
        return "undefined";
    }

    public final Iterator iterator() {
        return null;
    }

    public final ScriptValue getPrototype() {
        return ScriptValue.EMPTY;
    }

    public final ScriptValue callFunction(String obj, ScriptContext exec, ArrayList arrayList) {
        throw new IllegalStateException("Undefined has no function ".concat(obj));
    }

    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }
}
