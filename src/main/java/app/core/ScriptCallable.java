package app.core;

import java.util.List;

/** A script function run as an event trigger. */
public interface ScriptCallable {
    ScriptValue invoke(ScriptContext context, List args);
}
