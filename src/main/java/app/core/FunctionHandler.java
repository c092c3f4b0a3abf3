package app.core;

import java.util.ArrayList;

/** Runs the script functions registered under its names. */
public abstract class FunctionHandler {
    public final ArrayList<FunctionName> names = new ArrayList<>();

    public abstract ScriptValue call(String name, ScriptContext context, ArrayList args);
}
