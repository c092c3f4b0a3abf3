/*
 * Text block holding a quote's plain text. The text passes through Checks.checkParam under the
 * name plainText before it is stored, and equality, hash and text form all rest on it alone.
 */
package app.core;

public final class Quote extends TextBlock {
    public final String plainText;

    public Quote(String str) {
        super();
        Checks.checkParam(str, "plainText");
        this.plainText = str;
    }

    @Override
    public final String getPlainText() {
        return this.plainText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quote)) {
            return false;
        }
        if (!Checks.areEqual(this.plainText, ((Quote) obj).plainText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the string's own hash, so it agrees with equals, which compares only plainText.
        return this.plainText.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.append(new StringBuilder("Quote(plainText="), this.plainText, ")");
    }
}
