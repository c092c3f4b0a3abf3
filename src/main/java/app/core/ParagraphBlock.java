package app.core;

/** A paragraph (in plain text, one line). */
public final class ParagraphBlock extends TextBlock {
    public final String text;

    public ParagraphBlock(String text) {
        this.text = text;
    }

    @Override
    public String getPlainText() {
        return text;
    }
}
