/*
 * Stores the fill mode and fraction in a ConstrainedMeasurePolicy and hands every measure to it.
 * equals and hashCode use only those two values, so elements built alike compare equal.
 */
package androidx.compose.foundation.layout;

import app.core.ConstrainedMeasurePolicy;
import app.core.Constraints;
import app.core.LineLayoutInfo;
import app.core.MeasureResult;
import app.core.MeasuringNode;

/** Makes content fill a fraction of the bounded maximum size: mode 1 height only, 2 width only, 0 both. */
public final class FillElement extends app.core.BaseModifier implements MeasuringNode {
    /**
     * Each element owns its policy; the static fill elements share one each across all uses.
     */
    public final ConstrainedMeasurePolicy node = new ConstrainedMeasurePolicy();

    public FillElement(int mode, float fraction) {
        node.alignmentMode = mode;
        node.scaleFactor = fraction;
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        return node.measure(scope, measurable, c);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FillElement && ((FillElement) other).node.alignmentMode == node.alignmentMode && ((FillElement) other).node.scaleFactor == node.scaleFactor;
    }

    @Override
    public int hashCode() {
        return node.alignmentMode * 31 + Float.hashCode(node.scaleFactor);
    }
}
