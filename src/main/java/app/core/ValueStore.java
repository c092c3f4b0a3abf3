/*
 * A string-keyed store of script values with a membership test, lookup and write.
 */
package app.core;

public interface ValueStore {
    boolean contains(String str);

    ScriptValue lookup(String str);

    void put(String str, ScriptValue value);
}
