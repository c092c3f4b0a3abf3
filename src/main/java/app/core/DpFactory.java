package app.core;

/** Shape factories. */
public final class DpFactory {
    /** Corners rounded by radius dp. */
    public static CornerShape of(float radius) {
        return new CornerShape(radius);
    }
}
