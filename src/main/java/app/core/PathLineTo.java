/*
 * A value for a straight path segment to the point (x, y); it passes 3 to AccessFlags. Equality,
 * hashing and printing are all based on both coordinates.
 */
package app.core;

public final class PathLineTo extends AccessFlags {
    public final float x;
    public final float y;

    public PathLineTo(float f, float f2) {
        super(3);
        this.x = f;
        this.y = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PathLineTo)) {
            return false;
        }
        PathLineTo other = (PathLineTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from −0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31·hash(x) + hash(y), over the same two fields equals compares.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LineTo(x=");
        sb.append(this.x);
        sb.append(", y=");
        return StringFormat.closeWithFloat(sb, this.y, ')');
    }
}
