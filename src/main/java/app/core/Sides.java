package app.core;

/** The sides of the window that insets pad, as SizeConstraints takes them (1 left and right, 2 bottom, 4 top). */
public final class Sides {
    /** Every side. */
    public static final int DEFAULT = 7;
}
