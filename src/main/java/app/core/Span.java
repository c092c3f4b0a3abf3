/*
 * Immutable holder of long start and end offsets, a collapsed flag and a Region2.
 */
package app.core;

public final class Span {
    public final long startOffset;
    public final long endOffset;
    public final boolean collapsed;
    public final Region2 region;

    public Span(long j, long j2, boolean z, Region2 region2) {
        this.startOffset = j;
        this.endOffset = j2;
        this.collapsed = z;
        this.region = region2;
    }
}
