package app.core;

/** The shapes of a PDF page: a rectangle when it fills the screen, rounded corners otherwise. */
public final class PageShapes {
    public static final Config rectangle = PrefsHolder.rectangleShape;
    public static final Config rounded = DpFactory.of(4f);
}
