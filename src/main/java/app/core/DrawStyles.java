package app.core;

/** The fill draw style. */
public final class DrawStyles {
    public static final DrawStyle FILL = new DrawStyle();
}
