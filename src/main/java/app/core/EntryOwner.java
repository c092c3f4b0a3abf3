package app.core;

/** The lazy-layout item content factory that owns cached item entries. */
public final class EntryOwner {
}
