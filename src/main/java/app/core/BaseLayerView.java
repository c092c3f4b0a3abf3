package app.core;

/** Shared static helpers. */
public class BaseLayerView {
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }
}
