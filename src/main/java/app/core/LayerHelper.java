package app.core;

/** Recorded operations: their int and object arguments. */
public final class LayerHelper {
    public int[] intSlots = new int[0];
    public Object[] objectSlots = new Object[0];
}
