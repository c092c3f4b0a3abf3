package app.core;

/** A fenced Markdown code block, its lines joined by newlines. */
public final class CodeBlock extends TextBlock {
    public final String text;

    public CodeBlock(String text) {
        this.text = text;
    }

    @Override
    public String getPlainText() {
        return text;
    }
}
