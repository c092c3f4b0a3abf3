package app.core;

/** Receives the values a CollectableSource emits. */
public interface ValueCollector {
}
