/*
 * Nested-scroll hook over a paged drag state. For pre-scroll source 1, while the position ratio is
 * off zero, only the part of the x delta that lies between two bounds derived from the ratio is
 * dispatched, and the consumed x is reported; any other source gets 0. A post-scroll of source 2
 * with leftover x throws CancellationException, and onFling wraps a copy of the available velocity
 * in a PT.
 */
package app.core;

import java.util.concurrent.CancellationException;

import app.core.Kx;
import app.core.PT;

public final class FlingScrollHandler implements Kx {
    public final MeasuredValue state;

    public FlingScrollHandler(MeasuredValue glVersionInfo) {
        this.state = glVersionInfo;
    }

    @Override
    public final long onPreScroll(long j, int i) {
        if (i == 1) {
            MeasuredBase dragState = this.state;
            if (Math.abs(((AnimatedValue) dragState.position.ratio).floatValue()) > 1e-06) {
                float m = ((AnimatedValue) dragState.position.ratio).floatValue() * dragState.getPageSize();
                float signum = (dragState.getLayoutInfo().pageSize + dragState.getLayoutInfo().pageSpacing) * (-Math.signum(((AnimatedValue) dragState.position.ratio).floatValue())) + m;
                // The bounds are put in low-to-high order for clamp. With ratio 0.25, page size
                // 100 and spacing 0, m is 25 and signum is -75, so after the swap the range is
                // [-75, 25].
                if (((AnimatedValue) dragState.position.ratio).floatValue() > 0.0f) {
                    float swap = signum;
                    signum = m;
                    m = swap;
                }
                float f = -MathUtil.clamp(Event2.getX(j), m, signum);
                // The clamped x is negated before dispatch, and the amount dispatchRawDelta
                // returns is negated back for the caller.
                float f2 = -dragState.scrollableState.dispatchRawDelta(f);
                float y = Event2.getY(j);
                // x holds the consumed amount, y passes the available value through
                return (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
            }
            return 0L;
        }
        return 0L;
    }

    @Override
    public final long onPostScroll(int i, long j, long j2) {
        if (i == 2 && Event2.getX(j2) != 0.0f) {
            throw new CancellationException("Scroll cancelled");
        }
        return 0L;
    }

    @Override
    public final Object onFling(long j, long j2, Continuation continuation) {
        long velocity = PT.copy(j2, 0.0F, 0.0F, 1);
        return new PT(velocity);
    }
}
