/*
 * Immutable pair of a page index and a width bucket with value equality, so keys built from the
 * same two numbers match in hash-based collections.
 */
package app.core;

public final class BitmapKey {
    public final int pageIndex;
    public final int widthBucket;

    public BitmapKey(int pageIndex, int widthBucket) {
        this.pageIndex = pageIndex;
        this.widthBucket = widthBucket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapKey)) {
            return false;
        }
        BitmapKey other = (BitmapKey) obj;
        if (this.pageIndex != other.pageIndex) {
            return false;
        }
        return this.widthBucket == other.widthBucket;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * pageIndex + widthBucket, because Integer.hashCode returns its argument; page
        // 2 with bucket 5 gives 67.
        return Integer.hashCode(widthBucket) + (Integer.hashCode(pageIndex) * 31);
    }

    @Override
    public final String toString() {
        return "BitmapKey(pageIndex=" + pageIndex + ", widthBucket=" + widthBucket + ")";
    }
}
