package app.core;

/** A block of a text or Markdown document; getPlainText is what search looks in. */
public abstract class TextBlock {
    public abstract String getPlainText();
}
