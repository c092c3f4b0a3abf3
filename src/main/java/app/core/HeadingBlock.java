package app.core;

/** A Markdown heading of level 1 to 6; headings form the outline. */
public final class HeadingBlock extends TextBlock {
    public final String text;
    public final int level;

    public HeadingBlock(String text, int level) {
        this.text = text;
        this.level = level;
    }

    @Override
    public String getPlainText() {
        return text;
    }
}
