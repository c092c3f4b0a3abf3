/*
 * Returns BoxAlign.boxMeasurePolicy for the given alignment and flag, and adds nothing of its own.
 */
package o;

import app.core.Alignment;
import app.core.BoxAlign;
import app.core.BoxLayoutMeasure;

/** Ck's box measure policy (BoxAlign.boxMeasurePolicy). */
public final class s8 {
    public static BoxLayoutMeasure e(Alignment alignment, boolean propagateMinConstraints) { return BoxAlign.boxMeasurePolicy(alignment, propagateMinConstraints); }
}
