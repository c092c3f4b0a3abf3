package app.core;

import java.util.HashMap;

/** Makes the map the prefix query fills (kind 22: a HashMap sized for the rows). */
public final class MultiFunction {
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    public HashMap newMap(int rows) {
        return new HashMap(rows, 1.0f);
    }
}
