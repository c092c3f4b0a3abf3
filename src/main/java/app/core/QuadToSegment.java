/*
 * Holds two coordinate pairs as an immutable value that passes 1 to its superclass, with equality,
 * hashing and a QuadTo text form. The constructor takes x1, y1, x2, y2 in that order, which
 * differs from the field declaration order.
 */
package app.core;

public final class QuadToSegment extends AccessFlags {
    public final float x1;
    public final float x2;
    public final float y1;
    public final float y2;

    public QuadToSegment(float x1, float y1, float x2, float y2) {
        super(1);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadToSegment)) {
            return false;
        }
        QuadToSegment quadToSegment = (QuadToSegment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.x1, quadToSegment.x1) != 0 || Float.compare(this.y1, quadToSegment.y1) != 0 || Float.compare(this.x2, quadToSegment.x2) != 0 || Float.compare(this.y2, quadToSegment.y2) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the four hashes in the order x1, y1, x2, y2 through mixHash with multiplier 31,
        // adding the hash of y2 last.
        return Float.hashCode(this.y2) + StringFormat.mixHash(this.x2, StringFormat.mixHash(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuadTo(x1=");
        sb.append(this.x1);
        sb.append(", y1=");
        sb.append(this.y1);
        sb.append(", x2=");
        sb.append(this.x2);
        sb.append(", y2=");
        // appendAndClose adds y2 and the closing parenthesis, giving for example QuadTo(x1=1.0,
        // y1=2.0, x2=3.0, y2=4.0).
        return StringFormat.appendAndClose(sb, this.y2, ')');
    }
}
