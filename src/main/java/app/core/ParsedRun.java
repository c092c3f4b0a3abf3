package app.core;

import java.util.List;

/** Markdown inline text with its markup removed, and the InlineSpans that style it. */
public final class ParsedRun {
    public final String text;
    public final List spans;

    public ParsedRun(String text, List spans) {
        this.text = text;
        this.spans = spans;
    }
}
