package app.core;

/** An integer offset packed in a long: x in the high 32 bits (Sizes is the size counterpart). */
public final class TimeValue {
    public final long value;

    public TimeValue(long value) {
        this.value = value;
    }
}
