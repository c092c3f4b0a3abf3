package app.core;

/** One font of a family: its weight and whether it is italic (ReaderUtils.selectBestFont picks among them). */
public final class FontEntry {
    public final int weight;
    public final boolean italic;

    public FontEntry(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}
