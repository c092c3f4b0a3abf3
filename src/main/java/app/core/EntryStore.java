package app.core;

import java.util.List;

/** The registered listener functions; the list is replaced, never edited, under the lock. */
public final class EntryStore {
    public static final Object lock = new Object();
    public static List entries = EmptyList.INSTANCE;
}
