package app.core;

import java.util.List;

/** Measure policy of the kept overlay page (id 1): fills the space while the kept state holds, else 0 by 0 with nothing placed. */
public final class SlideMeasurePolicy implements BoxLayoutMeasure {
    public final int id;
    public final StateValue kept;

    public SlideMeasurePolicy(int id, StateValue kept) {
        this.id = id;
        this.kept = kept;
    }

    @Override
    public MeasureResult measure(Constraints scope, List measurables, long constraints) {
        return new ConditionalMeasurePolicy((Boolean) kept.getValue()).measure(scope, measurables, constraints);
    }
}
