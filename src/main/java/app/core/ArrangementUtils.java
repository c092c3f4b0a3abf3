package app.core;

/** The standard arrangements of rows and columns. */
public final class ArrangementUtils {
    public static final HorizontalOrVerticalArrangement start = new HorizontalOrVerticalArrangement(0, 0f), START = start, top = start,
            DEFAULT = start, defaultArrangement = start, alignStart = start;
    public static final HorizontalOrVerticalArrangement alignEnd = new HorizontalOrVerticalArrangement(1, 0f);
    public static final HorizontalOrVerticalArrangement center = new HorizontalOrVerticalArrangement(2, 0f);
    public static final HorizontalOrVerticalArrangement TOP = top, CENTER = center;
    public static final HorizontalOrVerticalArrangement spaceBetween = new HorizontalOrVerticalArrangement(3, 0f);

    /** spacing dp between children, packed from the start. */
    public static HorizontalOrVerticalArrangement spaced(float spacing) {
        return new HorizontalOrVerticalArrangement(0, spacing);
    }

    public static HorizontalOrVerticalArrangement spacedBy(float spacing) {
        return spaced(spacing);
    }
}
