/*
 * Equality is by item, start, end and tag, and hashCode combines the same four fields with factor
 * 31.
 */
package app.core;

/** An item (a style or an annotation) over text start..end, with an optional tag. */
public final class SpanRange {
    public final Object item;
    public final int start, end;
    public final String tag;

    public SpanRange(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    public SpanRange(Object item, int start, int end) {
        // The short form stores an empty tag, so it equals a four-argument range built with an
        // empty tag.
        this(item, start, end, "");
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpanRange)) return false;
        SpanRange o = (SpanRange) other;
        return Checks.areEqual(item, o.item) && start == o.start && end == o.end && Checks.areEqual(tag, o.tag);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode hashes a null item or tag as 0 instead of throwing.
        return ((java.util.Objects.hashCode(item) * 31 + start) * 31 + end) * 31 + java.util.Objects.hashCode(tag);
    }
}
