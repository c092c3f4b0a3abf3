package app.core;

/** The size a measure pass chose and the block that places its children. */
public interface MeasureResult {
    int getWidth();

    int getHeight();

    void placeChildren();
}
