/*
 * Value object for a curve path command made of six float coordinates, read as the pairs (x1, y1),
 * (x2, y2) and (x3, y3). The constructor passes 2 to the AccessFlags superclass. equals and
 * hashCode cover all six fields, and toString prints them in declaration order.
 */
package app.core;

public final class CurveToSegment extends AccessFlags {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;

    public CurveToSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurveToSegment)) {
            return false;
        }
        CurveToSegment curveTo = (CurveToSegment) other;
        // Float.compare is used rather than ==, so NaN coordinates are equal to each other and
        // 0.0f differs from -0.0f. This agrees with the Float.hashCode values that feed hashCode.
        if (Float.compare(this.x1, curveTo.x1) != 0) {
            return false;
        }
        if (Float.compare(this.y1, curveTo.y1) != 0) {
            return false;
        }
        if (Float.compare(this.x2, curveTo.x2) != 0) {
            return false;
        }
        if (Float.compare(this.y2, curveTo.y2) != 0) {
            return false;
        }
        if (Float.compare(this.x3, curveTo.x3) != 0) {
            return false;
        }
        if (Float.compare(this.y3, curveTo.y3) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Builds the hash by folding each coordinate in turn into a running value through
        // StringFormat.mixHash with multiplier 31, starting from x1 * 31. Float.hashCode(y3) is
        // added last without a further multiply.
        int hash = Float.hashCode(this.x1) * 31;
        int withY1 = StringFormat.mixHash(this.y1, hash, 31);
        int withX2 = StringFormat.mixHash(this.x2, withY1, 31);
        int withY2 = StringFormat.mixHash(this.y2, withX2, 31);
        int withX3 = StringFormat.mixHash(this.x3, withY2, 31);
        return Float.hashCode(this.y3) + withX3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurveTo(x1=");
        sb.append(this.x1);
        sb.append(", y1=");
        sb.append(this.y1);
        sb.append(", x2=");
        sb.append(this.x2);
        sb.append(", y2=");
        sb.append(this.y2);
        sb.append(", x3=");
        sb.append(this.x3);
        sb.append(", y3=");
        // The helper appends y3 and the closing ')' and returns the finished string.
        return StringFormat.appendAndClose(sb, this.y3, ')');
    }
}
