/*
 * Bundles a text string with eight float measurements, a list of spans and a list of ranges into
 * one value that is compared and hashed across all ten fields. Each call to iterator creates a new
 * StyledTextIterator over this object, so every loop gets its own iterator object.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StyledText extends SpanBase implements Iterable, ObservableSet {
    public final String text;
    public final float fontSize;
    public final float lineHeight;
    public final float letterSpacing;
    public final float ascent;
    public final float descent;
    public final float width;
    public final float height;
    public final List spans;
    public final ArrayList ranges;

    public StyledText(String text, float fontSize, float lineHeight, float letterSpacing, float ascent, float descent, float width, float height, List spans, ArrayList ranges) {
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.ascent = ascent;
        this.descent = descent;
        this.width = width;
        this.height = height;
        this.spans = spans;
        this.ranges = ranges;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof StyledText)) return false;
        StyledText p = (StyledText)o;
        // Floats are compared with ==, so an instance holding NaN equals only itself, through the
        // identity check above.
        return Checks.areEqual(text, p.text) && fontSize == p.fontSize && lineHeight == p.lineHeight && letterSpacing == p.letterSpacing && ascent == p.ascent && descent == p.descent && width == p.width && height == p.height && Checks.areEqual(spans, p.spans) && Checks.areEqual(ranges, p.ranges);
    }

    @Override
    public final int hashCode() {
        // hashCode calls text.hashCode, spans.hashCode and ranges.hashCode directly, so all three
        // fields must be non-null when it runs.
        int result = text.hashCode();
        result = result * 31 + Float.hashCode(fontSize);
        result = result * 31 + Float.hashCode(lineHeight);
        result = result * 31 + Float.hashCode(letterSpacing);
        result = result * 31 + Float.hashCode(ascent);
        result = result * 31 + Float.hashCode(descent);
        result = result * 31 + Float.hashCode(width);
        result = result * 31 + Float.hashCode(height);
        result = result * 31 + spans.hashCode();
        return result * 31 + ranges.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new StyledTextIterator(this);
    }
}
