package app.core;

import app.core.Gp;
import app.core.Kp;
import app.core.RY;
import app.core.V0;
import app.core.aE;
import app.core.LayoutDirection;
import app.core.yy;

/**
 * 位置 = Kp 的 (a, b) + frameClock 的当前值（无效时沿用上次的值）+ timeSource 给出的偏移。
 */
public final class ScrollTracker implements aE {
    public final V0 timeSource;
	public final yy frameClock;
	public long lastValue;

    public ScrollTracker(V0 timeSource, yy frameClock) {
        this.timeSource = timeSource;
		this.frameClock = frameClock;
        this.lastValue = 0L;
    }

	@Override
	public final long a(Kp density, long fillRange, LayoutDirection layoutDirection, long offset) {
		// If the frame reading is unspecified, the last accepted value is reused instead. Before any
		// reading is accepted, that value is 0.
		long readTime = frameClock.b();
		if (!ReaderUtils.isSpecified(readTime)) {
			readTime = lastValue;
		}
		lastValue = readTime;
		long scrollOffset = timeSource.a(offset, 0L, layoutDirection);
		// The result is the sum of three parts: density (a, b), the frame value, and the offset
		// from timeSource.
		return Gp.c(Gp.c(RY.k(density.a, density.b), RY.B(readTime)), scrollOffset);
	}
}
