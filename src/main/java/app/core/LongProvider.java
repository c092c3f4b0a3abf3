package app.core;

/** Supplies a long value. */
public interface LongProvider {
    long getValue();
}
