package app.core;

import java.util.ArrayList;

/** A call of a named script function with its arguments, evaluated through a FunctionHandler. */
public final class CallValue implements ScriptValue {
    public final String name;
    public final ArrayList args;

    public CallValue(String name, ArrayList args) {
        this.name = name;
        this.args = args;
    }
}
