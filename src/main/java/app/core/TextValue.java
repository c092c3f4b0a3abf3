/*
 * A CharSequence over a plain String that may carry a list of spans. Length and character access
 * go straight to the string, while equality and hashing combine the text with the span list.
 */
package app.core;

import java.util.List;

/** Text with annotated ranges (spans, a list of SpanRange); bit 2 of defaults leaves the spans out. */
public final class TextValue implements CharSequence {
    /** The text (also read as value). */
    public final String text, value;
    public final List spans;

    public TextValue(int defaults, String text, Object spans) {
        this.text = value = text;
        // defaults 2 or 3 drop the spans to null; 0 or 1 keep them.
        this.spans = (defaults & 2) != 0 ? null : (List) spans;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // A slice passes defaults 0, so the spans that SpanUtils cuts to the range are kept.
        return new TextValue(0, text.substring(start, end), SpanUtils.sliceSpanText(this, start, end));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextValue && text.equals(((TextValue) other).text) && Checks.areEqual(spans, ((TextValue) other).spans);
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 31 + (spans == null ? 0 : spans.hashCode());
    }

    @Override
    public String toString() {
        // Returns only the text; the spans are not part of the string.
        return text;
    }
}
