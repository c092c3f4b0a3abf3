package app.core;

/** The paint that ReaderUtils.applyTo fills in. */
public interface PaintTarget {
}
