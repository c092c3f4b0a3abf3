package app.core;

/** The size a measure pass chose and the block that places its children. */
public interface MeasureResult {
    int getWidth();

    int getHeight();

    void placeChildren();

    default java.util.Map getAlignmentLines() { return java.util.Collections.emptyMap(); }

    default Function1 getRulerScope() { return null; }
}
