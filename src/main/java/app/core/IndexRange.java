/*
 * Holds a start and an end index and checks given indices against them. Both checks return the
 * argument unchanged.
 */
package app.core;

public final class IndexRange {
    public final int end;
    public final int start;

    public IndexRange(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    /**
     * Only an index from 0 up to start inclusive reaches the PrefsHolder check, which receives the
     * index, end and the index again. Any other index returns without a check.
     */
    public final int checkStart(int i) {
        if (i >= 0) {
            int i2 = this.start;
            if (i <= i2) {
                PrefsHolder.requireStart(i, this.end, i);
                return i;
            }
        }
        return i;
    }

    /**
     * This mirrors checkStart: an index from 0 up to end inclusive is checked with start passed
     * in.
     */
    public final int checkEnd(int i) {
        if (i >= 0) {
            int i2 = this.end;
            if (i <= i2) {
                PrefsHolder.requireEnd(i, this.start, i);
                return i;
            }
        }
        return i;
    }
}
