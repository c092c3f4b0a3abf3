/*
 * Holds an immutable text style made from six arguments and a defaults mask. In the constructor a
 * set bit replaces its argument with the unspecified value. In copy a set bit keeps the old
 * style's value instead. Equality and hashing cover all six fields, so styles built in different
 * ways but holding the same values compare equal.
 */
package app.core;

/**
 * A text style. Bits of defaults mark arguments left at their defaults (0 color, 1 fontSize,
 * 2 fontWeight, 3 letterSpacing, 4 textAlign, 5 lineHeight); sizes of 0 are unspecified.
 */
public final class zR {
    public final long color, fontSize, letterSpacing, lineHeight;
    public final Object fontWeight;
    public final int textAlign;

    public zR(long color, long fontSize, Object fontWeight, long letterSpacing, int textAlign, long lineHeight, int defaults) {
        // Example: defaults 33 (bits 1 and 32) stores ColorValue.UNSPECIFIED and lineHeight 0,
        // while the other four fields keep their arguments.
        this.color = (defaults & 1) != 0 ? ColorValue.UNSPECIFIED : color;
        this.fontSize = (defaults & 2) != 0 ? 0L : fontSize;
        this.fontWeight = (defaults & 4) != 0 ? null : fontWeight;
        this.letterSpacing = (defaults & 8) != 0 ? 0L : letterSpacing;
        this.textAlign = (defaults & 16) != 0 ? 0 : textAlign;
        this.lineHeight = (defaults & 32) != 0 ? 0L : lineHeight;
    }

    /** style with the arguments whose defaults bits are clear replaced. */
    public static zR copy(zR style, long color, long fontSize, Object fontWeight, long letterSpacing, int textAlign, long lineHeight, int defaults) {
        // Passes 0 as defaults to the constructor, so each value chosen here is stored as is, even
        // one that was already unspecified in the old style.
        return new zR((defaults & 1) != 0 ? style.color : color, (defaults & 2) != 0 ? style.fontSize : fontSize, (defaults & 4) != 0 ? style.fontWeight : fontWeight,
                (defaults & 8) != 0 ? style.letterSpacing : letterSpacing, (defaults & 16) != 0 ? style.textAlign : textAlign, (defaults & 32) != 0 ? style.lineHeight : lineHeight, 0);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof zR)) return false;
        zR o = (zR) other;
        // fontWeight is an object and is compared through Checks.areEqual, while the five
        // primitive fields use ==.
        return color == o.color && fontSize == o.fontSize && Checks.areEqual(fontWeight, o.fontWeight) && letterSpacing == o.letterSpacing && textAlign == o.textAlign && lineHeight == o.lineHeight;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight);
    }
}
