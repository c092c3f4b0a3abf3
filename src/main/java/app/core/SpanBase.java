package app.core;

/** Base of the immutable styled-text values. */
public abstract class SpanBase {
}
