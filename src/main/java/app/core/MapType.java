package app.core;

import java.util.AbstractMap;

/** A read-only map base whose text form lists its entries, itself shown as "(this Map)". */
public abstract class MapType extends AbstractMap {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Object entry : entrySet()) sb.append(sb.length() > 1 ? ", " : "").append(new ActionHandler3(1, this).invoke(entry));
        return sb.append('}').toString();
    }
}
