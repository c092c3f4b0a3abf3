/*
 * Layout measure policy with two outcomes. When visible, it collects a result for every child
 * under the incoming constraints and takes the maximum width and height those constraints allow.
 * When not visible, it reports a zero size.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ConditionalMeasurePolicy implements BoxLayoutMeasure {

    public final boolean visible;

    public ConditionalMeasurePolicy(boolean z) {
        this.visible = z;
    }

    @Override // app.core.BoxLayoutMeasure
    public final MeasureResult measure(Constraints Layout, List list, long j) {
        Checks.checkParameterIsNotNull(Layout, "$this$Layout");
        Checks.checkParameterIsNotNull(list, "measurables");
        // The getRunAt result for constraints j is collected for each child and handed to the
        // placement block. For example, constraints with a maximum of 300 by 200 give a 300 by 200
        // layout whatever the children are.
        if (this.visible) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(iterable));
            for (LineLayoutInfo measurable : (Iterable<LineLayoutInfo>) iterable) {
                arrayList.add(measurable.getRunAt(j));
            }
            return Layout.layout(ConstraintValues.constraintsMaxWidth(j), ConstraintValues.constraintsMaxHeight(j), EmptyMapImpl.INSTANCE, new PlaceChildren(0, arrayList));
        }
        // The hidden case reports 0 by 0 and never calls getRunAt on any child.
        return Layout.layout(0, 0, EmptyMapImpl.INSTANCE, new ConstantFactory(5));
    }
}
