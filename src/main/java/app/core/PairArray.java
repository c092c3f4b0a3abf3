package app.core;

/** Map entries stored in one array, keys and values alternating. */
public final class PairArray {
    public int size;
    public Object[] entries;
}
