/*
 * Immutable position in text, made of a line number and a character offset within that line.
 * compareWith orders positions by line first and then by character, and compareTo casts its
 * argument and delegates to it. equals and hashCode use the same two fields, so positions that
 * compare as zero are also equal and hash alike.
 */
package app.core;

public final class CharPos implements Comparable {
    public final int lineIndex;

    public final int charIndex;
    /** The same values under the names the gesture listener reads. */
    public final int line, index;

    public CharPos(int lineIndex, int charIndex) {
        this.lineIndex = lineIndex;
        this.charIndex = charIndex;
        this.line = lineIndex;
        this.index = charIndex;
    }

    public final int compareWith(CharPos other) {
        Checks.checkNotNullParameter(other, "other");
        int i = Checks.compare(this.lineIndex, other.lineIndex);
        if (i != 0) {
            return i;
        }
        return Checks.compare(this.charIndex, other.charIndex);
    }

    @Override
    public final int compareTo(Object object) {
        // An argument that is not a CharPos throws ClassCastException at this cast.
        return compareWith((CharPos) object);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CharPos)) {
            return false;
        }
        CharPos other = (CharPos) object;
        if (this.lineIndex != other.lineIndex) {
            return false;
        }
        return this.charIndex == other.charIndex;
    }

    @Override
    public final int hashCode() {
        // Example: (1, 4) hashes to 1 * 31 + 4 = 35.
        return Integer.hashCode(this.lineIndex) * 31 + Integer.hashCode(this.charIndex);
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("CharPos(lineIdx=").append(this.lineIndex).append(", charIdx=").append(this.charIndex).append(")").toString();
    }
}
