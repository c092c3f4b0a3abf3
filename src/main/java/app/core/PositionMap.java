package app.core;

/** A layout config that keeps positions (packed offsets) within the box from start to end. */
public final class PositionMap implements LayoutConfig {
    public final long start;
    public final long end;

    public PositionMap(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /** offset with x and y clamped to those of start and end. */
    public static long map(PositionMap map, long start, long offset, long end) {
        return SizeUtils.pack(Math.max(SizeUtils.x(start), Math.min(SizeUtils.x(offset), SizeUtils.x(end))),
                Math.max(SizeUtils.y(start), Math.min(SizeUtils.y(offset), SizeUtils.y(end))));
    }
}
