package app.core;

import java.util.List;

/** A layout node's measure policy: measures the children (LineLayoutInfo each) and places them. */
public interface BoxLayoutMeasure {
    MeasureResult measure(Constraints scope, List measurables, long constraints);
}
