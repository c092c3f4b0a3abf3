package app.core;

/**
 * 浮点常量别名。
 */
public abstract class FloatConstants {
    /**
     * 0F。
     */
    public static final float ZERO = (float) 0.0d;
    /**
     * 1F。
     */
    public static final float ONE = (float) 1.0d;
    /**
     * 3F。
     */
    public static final float THREE = (float) 3.0d;
}
