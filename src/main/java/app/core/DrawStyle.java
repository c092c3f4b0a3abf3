package app.core;

/** How shapes and text are drawn: filled (DrawStyles.FILL) or stroked (StrokeStyle). */
public class DrawStyle {
}
