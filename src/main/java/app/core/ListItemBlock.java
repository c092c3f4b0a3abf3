package app.core;

/** A Markdown list item: its marker ("•" or the item number) and text. */
public final class ListItemBlock extends TextBlock {
    public final String marker;
    public final String text;

    public ListItemBlock(String marker, String text) {
        this.marker = marker;
        this.text = text;
    }

    @Override
    public String getPlainText() {
        return text;
    }
}
