package app.core;

/** The tabs of PageOverlays.tabRow: an iterable of tab enum constants. */
public interface TabList extends Iterable {
}
