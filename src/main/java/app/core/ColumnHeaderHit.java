/*
 * Immutable value holding a column index and the left and right edge coordinates of that column,
 * with equality, hashing and text output all based on those three fields.
 */
package app.core;

/**
 * A column-header hit-test result: the column index and its left and right edges.
 */
public final class ColumnHeaderHit {

    public final int index;

    public final float left;

    public final float right;

    /**
     * Arguments come in left, right, index order, which differs from the field order of index,
     * left, right.
     */
    public ColumnHeaderHit(float left, float right, int index) {
        this.index = index;
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColumnHeaderHit)) {
            return false;
        }
        ColumnHeaderHit p = (ColumnHeaderHit) other;
        if (this.index != p.index) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // equality stays consistent with Float.hashCode.
        if (Float.compare(this.left, p.left) != 0) {
            return false;
        }
        return Float.compare(this.right, p.right) == 0;
    }

    @Override
    public final int hashCode() {
        // The index, left and right values feed the hash in turn, so every field that equals
        // compares also affects the hash.
        int i = Integer.hashCode(this.index);
        int hash = StringFormat.combineHash(this.left, i * 31, 31);
        return Float.hashCode(this.right) + hash;
    }

    @Override
    public final String toString() {
        return "ColumnHeaderHit(index=" + this.index + ", left=" + this.left + ", right=" + this.right + ")";
    }
}
