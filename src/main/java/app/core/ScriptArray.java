/*
 * A script array backed by a list; elementAt throws for an index outside 0..length-1.
 */
package app.core;

import java.util.ArrayList;

/** A script array. */
public final class ScriptArray implements ScriptValue {
    public final ArrayList<ScriptValue> elements = new ArrayList<>();

    public int length() {
        return elements.size();
    }

    public ScriptValue elementAt(int index) {
        return elements.get(index);
    }
}
