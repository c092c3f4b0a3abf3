package app.core;

/** Maps a dynamicMethod number to its case: the numbers are the cases. */
public final class MethodToInvokeMap {
    public static final int[] ordinals = {1, 2, 3, 4, 5, 6, 7};
}
