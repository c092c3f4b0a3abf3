/*
 * Range callback that compares a span of text with a fixed literal. On a match it marks the shared
 * MatchState and returns false, and on no match it returns true.
 */
package app.core;

import android.text.TextUtils;

public final class LiteralMatcher implements RangeCallback {
    public final String literal;
    public final int kind;

    public LiteralMatcher(String string2, int n11) {
        this.kind = n11;
        this.literal = string2;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public boolean handle(CharSequence charSequence, int n10, int n11, MatchState kS) {
        // TextUtils.equals compares characters, so the literal matches any CharSequence whose
        // range from n10 up to n11 has the same content.
        if (TextUtils.equals(charSequence.subSequence(n10, n11), this.literal)) {
            // Keeps only the two low flag bits and sets the 4 bit: flags 9 becomes 5, and flags 7
            // stays 7.
            kS.flags = kS.flags & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only kind 1 prints the literal in angle brackets, such as <b>. Other kinds fall back to
        // Object's default string.
        switch (this.kind) {
            case 1: {
                StringBuilder stringBuilder = new StringBuilder("<");
                stringBuilder.append(this.literal);
                stringBuilder.append(">");
                return stringBuilder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
