/*
 * Wraps another snap offset provider and replaces its offset with one stepped in page-size units
 * from -itemCount. The delegate's info is taken once at construction and returned as is.
 */
package app.core;

public final class SnapOffsetFunction implements SnapOffsetProvider {

    public final MeasuredValue state;
    public final SnapOffsetProvider delegate;
    public final SnapInfo info;

    public SnapOffsetFunction(MeasuredValue state, SnapOffsetProvider delegate) {
        this.state = state;
        this.delegate = delegate;
        this.info = delegate.getInfo();
    }

    @Override
    public final float calculateOffset(float f, float f2, float f3) {
        float delegateOffset = this.delegate.calculateOffset(f, f2, f3);

        MeasuredBase state = this.state;
        // A zero delegate offset gives -itemCount, plus one page if shiftState is true, clamped to
        // [-f3, f3]. For example, 3 items, page 100, shift true and f3 50 give 97, clamped to 50.
        if (delegateOffset == 0.0f) {
            int itemCount = state.itemCount;
            if (itemCount == 0) {
                return 0.0f;
            }
            float f4 = itemCount * (-1.0f);
            if (((Boolean) state.shiftState.getValue()).booleanValue()) {
                f4 += state.pageSize();
            }
            return MathUtil.clamp(f4, -f3, f3);
        }
        float f5 = state.itemCount * (-1.0f);
        // Steps past the delegate offset in whole pages. For example, items 3, page 100 and
        // delegate 250 give -3, 97, 197, 297, so 297 is returned.
        while (delegateOffset > 0.0f && f5 < delegateOffset) {
            f5 += state.pageSize();
        }
        while (delegateOffset < 0.0f && f5 > delegateOffset) {
            f5 -= state.pageSize();
        }
        return f5;
    }

    @Override
    public final SnapInfo getInfo() {
        return this.info;
    }
}
