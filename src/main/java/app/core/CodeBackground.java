/*
 * Decoration holding four float edges with value equality. Only top and bottom are exposed through
 * the Decoration getters; left and right are read as fields.
 */
package app.core;

public final class CodeBackground extends Decoration {
    public final float top;
    public final float bottom;
    public final float left;
    public final float right;

    public CodeBackground(float top, float bottom, float left, float right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public final float getBottom() {
        return bottom;
    }

    @Override
    public final float getTop() {
        return top;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodeBackground)) {
            return false;
        }
        CodeBackground other = (CodeBackground) obj;
        // Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, unlike ==.
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        if (Float.compare(this.bottom, other.bottom) != 0) {
            return false;
        }
        if (Float.compare(this.left, other.left) != 0) {
            return false;
        }
        return Float.compare(this.right, other.right) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.top);
        hash = StringFormat.mix(this.bottom, hash * 31, 31);
        hash = StringFormat.mix(this.left, hash, 31);
        return Float.hashCode(this.right) + hash;
    }

    @Override
    public final String toString() {
        // The label reads CodeBg rather than the class name.
        return "CodeBg(top=" + this.top + ", bottom=" + this.bottom + ", left=" + this.left + ", right=" + this.right + ")";
    }

}
