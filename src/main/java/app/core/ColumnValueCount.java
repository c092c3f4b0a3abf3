/*
 * Immutable pair of a column value string and the number of times it was counted. Equality and
 * hashing both use value and count, so two instances with the same value and count act as the same
 * map key or set member.
 */
package app.core;

public final class ColumnValueCount {
    public final int count;
    public final String value;

    public ColumnValueCount(String value, int count) {
        this.value = value;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColumnValueCount)) return false;
        ColumnValueCount columnValueCount = (ColumnValueCount) other;
        // Both fields must match: the same value with a different count is not equal.
        return Checks.equal(value, columnValueCount.value) && count == columnValueCount.count;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null value, even though equals accepts null through Checks.areEqual.
        return Integer.hashCode(this.count) + ((value.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // For value "Yes" and count 3 this produces ColumnValueCount(value=Yes, count=3).
        StringBuilder builder = new StringBuilder("ColumnValueCount(value=");
        builder.append(this.value);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(')');
        return builder.toString();
    }
}
