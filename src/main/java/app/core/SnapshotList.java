/*
 * List that also exposes a value and child lists, and can clear its cache.
 */
package app.core;

import java.util.List;

public interface SnapshotList extends List {
    Object getValue();

    List getChildren();

    void clearCache();
}
