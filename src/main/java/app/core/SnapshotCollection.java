/*
 * Combines observable list, observable set and collection behavior in one interface.
 */
package app.core;

import java.util.Collection;

public interface SnapshotCollection extends ObservableList, Collection, ObservableSet {}
