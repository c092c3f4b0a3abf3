package app.core;

import java.util.AbstractCollection;

/** A read-only collection base whose text form lists its elements, itself shown as "(this Collection)". */
public abstract class ContainerCollection extends AbstractCollection {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (Object element : this) sb.append(sb.length() > 1 ? ", " : "").append(new ActionHandler3(0, this).invoke(element));
        return sb.append(']').toString();
    }
}
