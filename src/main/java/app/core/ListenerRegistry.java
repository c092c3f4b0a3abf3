/*
 * Holds a ListenerHost and two raw HashSets, listeners and pending, both empty at construction.
 */
package app.core;

import java.util.HashSet;

public final class ListenerRegistry {

    public final HashSet listeners = new HashSet();

    public final HashSet pending = new HashSet();

    public final ListenerHost host;

    public ListenerRegistry(ListenerHost host) {
        this.host = host;
    }
}
