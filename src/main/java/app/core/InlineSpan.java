/*
 * Immutable description of a styled run of text from start to end, with bold, italic, monospace,
 * link and code-background flags plus a url. Value equality covers the positions, the five flags
 * and url. link, codeBg and href copy isLink, isCodeBg and url, so they agree whenever the primary
 * fields do. The second constructor decodes the flags from a bit mask.
 */
package app.core;

public final class InlineSpan {
    public final int start;
    public final int end;
    public final boolean bold;
    public final boolean italic;
    public final boolean mono;
    public final boolean isLink;
    public final boolean isCodeBg;
    public final String url;
    /** The same values under the names the text view and its gestures read. */
    public final boolean link, codeBg;
    public final String href;

    public InlineSpan(int i, int i2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, String str) {
        Checks.requireParameter(str, "url");
        this.start = i;
        this.end = i2;
        this.bold = z;
        this.italic = z2;
        this.mono = z3;
        this.isLink = z4;
        this.isCodeBg = z5;
        this.url = str;
        this.link = z4;
        this.codeBg = z5;
        this.href = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineSpan)) {
            return false;
        }
        InlineSpan other = (InlineSpan) obj;
        if (this.start != other.start || this.end != other.end || this.bold != other.bold || this.italic != other.italic || this.mono != other.mono || this.isLink != other.isLink || this.isCodeBg != other.isCodeBg || !Checks.areEqual(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds start, end and then each flag in order with multiplier 31, and adds the url's
        // hash. link, codeBg and href are left out, which stays consistent with equals because
        // they copy fields that are included.
        return this.url.hashCode() + BooleanHashing.combine(BooleanHashing.combine(BooleanHashing.combine(BooleanHashing.combine(BooleanHashing.combine(StringFormat.mixInt(this.end, Integer.hashCode(this.start) * 31, 31), 31, this.bold), 31, this.italic), 31, this.mono), 31, this.isLink), 31, this.isCodeBg);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InlineSpan(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", bold=");
        sb.append(this.bold);
        sb.append(", italic=");
        sb.append(this.italic);
        sb.append(", mono=");
        sb.append(this.mono);
        sb.append(", isLink=");
        sb.append(this.isLink);
        sb.append(", isCodeBg=");
        sb.append(this.isCodeBg);
        sb.append(", url=");
        return StringFormat.closeWithString(sb, this.url, ")");
    }

    /**
     * Each flag is true when its bit is clear: bit 4 gives bold, 8 italic, 16 mono, 32 isLink and
     * 64 isCodeBg, and bit 128 replaces str with an empty url. Mask 0 gives all five flags true
     * with url str. Mask 12 (4 | 8) gives bold and italic false and the rest true. Bits 1 and 2
     * are ignored.
     */
    public InlineSpan(int i, int i2, int i3, String str) {
        this(i, i2, (i3 & 4) == 0, (i3 & 8) == 0, (i3 & 16) == 0, (i3 & 32) == 0, (i3 & 64) == 0, (i3 & 128) != 0 ? "" : str);
    }
}
