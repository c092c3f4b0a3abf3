/*
 * A single shared rule block whose plain text is the empty string.
 */
package app.core;

/** A Markdown horizontal rule. */
public final class RuleBlock extends TextBlock {
    public static final RuleBlock INSTANCE = new RuleBlock();

    @Override
    public String getPlainText() {
        return "";
    }
}
