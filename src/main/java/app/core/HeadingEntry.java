package app.core;

/** An outline entry of the text reader: the heading's block index, text and level. */
public final class HeadingEntry {
    public final int index;
    public final String text;
    public final int level;

    public HeadingEntry(int index, String text, int level) {
        this.index = index;
        this.text = text;
        this.level = level;
    }
}
