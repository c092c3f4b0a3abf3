/*
 * Keeps one static ObjectMap of CacheRegistry entries shared across the process, and clearAll
 * works over that map while holding the class lock.
 */
package app.core;

import java.util.Iterator;

public abstract class CacheRegistry implements Clearable {
    public static final ObjectMap registry = new ObjectMap(0);

    public static synchronized void clearAll() {
        Iterator it = ((ObjectIterable) registry.values()).iterator();
        if (it.hasNext()) {
            ((CacheRegistry) it.next()).getClass();
            throw null;
        }
        registry.clear();
    }
}
