/*
 * Base of named script functions: subclasses evaluate a call from a context and an argument list,
 * and the name is only used for the text form.
 */
package app.core;

import java.util.List;

/** A named script function. */
public abstract class FunctionBase implements ScriptValue {
    public final String name;

    public FunctionBase(String name) {
        this.name = name;
    }

    public abstract ScriptValue evaluate(ScriptContext context, List args);

    @Override
    public String toText() {
        // A function named max prints as [function max].
        return "[function " + name + "]";
    }
}
