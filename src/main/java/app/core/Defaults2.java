/*
 * Holds DEFAULT_VALUE, a constant assigned zero in a static initializer.
 */
package app.core;

public abstract class Defaults2 extends Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
