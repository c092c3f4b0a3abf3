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

    /** Places sizes one after another from 0 (in reverse order when reverse) into out. */
    public static void alignStart(int[] sizes, int[] out, boolean reverse) {
        place(0, sizes, out, reverse);
    }

    /** Places sizes one after another so that they end at totalSize (in reverse order when reverse). */
    public static void alignEnd(int totalSize, int[] sizes, int[] out, boolean reverse) {
        for (int size : sizes) totalSize -= size;
        place(totalSize, sizes, out, reverse);
    }

    private static void place(int at, int[] sizes, int[] out, boolean reverse) {
        for (int k = 0; k < sizes.length; k++) {
            int i = reverse ? sizes.length - 1 - k : k;
            out[i] = at;
            at += sizes[i];
        }
    }

    public static void placeAtStart(int[] sizes, int[] out, boolean reverse) { alignStart(sizes, out, reverse); }
    public static void placeAtEnd(int totalSize, int[] sizes, int[] out, boolean reverse) { alignEnd(totalSize, sizes, out, reverse); }
}
