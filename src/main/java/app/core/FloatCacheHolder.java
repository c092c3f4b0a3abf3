package app.core;

/** The float array MultiTypeHelper.getFloatCache makes once. */
public final class FloatCacheHolder {
    public static float[] cache;
}
