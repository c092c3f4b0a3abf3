/*
 * Holds three Function1 values, any of which can be forced to null by a bit mask; equality
 * compares each one by identity. EMPTY passes 63, which includes every mask bit.
 */
package app.core;

import app.core.Function1;

/**
 * 三个可选 Function1 的组合，按引用比较。
 */
public final class ColorSet {
	/**
	 * 全部为 null 的缺省实例。
	 */
	public static final ColorSet EMPTY = new ColorSet(null, null, null, 63);
    public final Function1 center;
    public final Function1 end;
    public final Function1 start;

	/**
	 * Mask bit 1 clears start, bit 2 clears center and bit 16 clears end; other bits have no
	 * effect.
	 */
	public ColorSet(Function1 start, Function1 center, Function1 end, int fieldMask) {
	    if ((fieldMask & 1) != 0) start = null;
        if ((fieldMask & 2) != 0) center = null;
        if ((fieldMask & 16) != 0) end = null;
		this.start = start;
        this.center = center;

        this.end = end;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ColorSet)) return false;
		ColorSet that = (ColorSet) other;
		return this.start == that.start && this.center == that.center && this.end == that.end;
	}

	@Override
	public final int hashCode() {
		// Example: start and center null and end hashing to 5 gives 0, then 0 x 29791 + 5 = 5,
		// then 5 x 31 = 155.
		int result = start != null ? start.hashCode() : 0;
		result = result * 31 + (center != null ? center.hashCode() : 0);
		result = result * 29791 + (end != null ? end.hashCode() : 0);
		return result * 31;
	}
}
