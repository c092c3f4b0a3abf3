package app.core;

import java.util.Map;

/** The scope a measure call gets: density, direction and layout(), which makes its result. */
public interface Constraints extends IntrinsicDensity {
    MeasureResult layout(int width, int height, Map alignmentLines, Function1 placementBlock);

    LayoutDirection getLayoutDirection();
}
