package app.core;

/** Marks a modifier node that reads composition locals. */
public interface CompositionLocalConsumerNode {
}
