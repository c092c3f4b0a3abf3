/*
 * An AccessFlags subclass; defaultInstance passes 3 to its constructor.
 */
package app.core;

public final class Sized extends AccessFlags {
    public static final Sized defaultInstance = new Sized(3);

    public Sized(int i) {
        super(i);
    }
}
