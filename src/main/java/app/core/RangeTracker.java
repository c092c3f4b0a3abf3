package app.core;

/** The range of pages around a page that item keys are looked up in. */
public final class RangeTracker {
    public int first, last;

    public void update(int index) {
        first = Math.max(0, index - 1);
        last = index + 1;
    }
}
