package app.core;

/** An outline entry of the text reader: the heading's block index, text and level. */
public final class HeadingEntry {
    public final int index;
    public final String text;
    public final int level;
    /** The same values under the names the outline rows read (page is the level they indent by). */
    public final int page;
    public final String label;

    public HeadingEntry(int index, String text, int level) {
        this.index = index;
        this.text = text;
        this.level = level;
        this.page = level;
        this.label = text;
    }
}
