package app.core;

/** Shared constants; as a Policy, structural equality of state values. */
public class Alignments implements Policy, Config {
    public static final Alignments structuralPolicy = new Alignments(0);
    public static final Alignments STRUCTURAL_POLICY = structuralPolicy;
    public static final Alignment topStart = Alignment.TopStart, TOP_START = topStart, defaultAlignment = topStart, boxAlignment = topStart;
    public static final Alignment topEnd = new Alignment(1f, -1f), overlayAlignment = topEnd;
    public static final Alignment center = new Alignment(0f, 0f), CENTER = center, centerAlignment = center;
    public static final Alignment centerStart = new Alignment(-1f, 0f), centerEnd = new Alignment(1f, 0f);
    public static final Alignment start = topStart, DEFAULT = start, columnAlignment = start;
    public static final Alignment centerHorizontally = new Alignment(0f, -1f), CENTER_HORIZONTALLY = centerHorizontally, horizontalCenter = centerHorizontally;
    public static final Alignment top = topStart, rowAlignment = top;
    public static final Alignment centerVertically = centerStart;
    /** The about header's column alignment (ComposableSlot kind 0 passes it as a non-default horizontal one): centred. */
    public static final Alignment CENTER_VERTICALLY = centerHorizontally;
    /** Ck's names: column start (z), row centre-vertically (x), box centre-start (q). */
    public static final Alignment z = start, x = centerVertically, q = centerStart;
    public static final Alignments O = structuralPolicy;
    public static final Alignment START = start, CENTER_VERTICAL = centerVertically, CENTER_HORIZONTAL = centerHorizontally, CENTER_START = centerStart, TOP_CENTER = centerHorizontally, BOTTOM_CENTER = new Alignment(0f, 1f);
    public final int kind;

    /** The value mapped from one table to the other, linear between entries (from 0 below the first, by the last ratio past the last). */
    public static float interpolate(float value, float[] from, float[] to) {
        float abs = Math.abs(value), sign = Math.signum(value);
        int index = java.util.Arrays.binarySearch(from, abs);
        if (index >= 0) return sign * to[index];
        int lower = -(index + 1) - 1;
        if (lower >= from.length - 1) return from[from.length - 1] == 0 ? 0 : value * (to[to.length - 1] / from[from.length - 1]);
        float fromStart = lower < 0 ? 0 : from[lower], toStart = lower < 0 ? 0 : to[lower];
        float t = Math.max(0f, Math.min(1f, (abs - fromStart) / (from[lower + 1] - fromStart)));
        return sign * (toStart + (to[lower + 1] - toStart) * t);
    }

    public Alignments(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areEquivalent(Object a, Object b) {
        return Checks.areEqual(a, b);
    }

    /** Kind 23 as a shape: the full height, reaching ThemeDefaults2.BASE_SIZE past the start and end edges (the vertical sibling of MultiTypeSpec kind 22). */
    @Override
    public Outline2 createOutline(long size, LayoutDirection layoutDirection, Density2 density) {
        float k = density.toPx(ThemeDefaults2.BASE_SIZE);
        return new OutlineRect(new Bitmap2(-k, 0.0f, SizeUtils.width(size) + k, SizeUtils.height(size)));
    }

    /** Opens a recent document in its viewer: sheets and slides in their own, the rest in the reader. */
    public static void openDocument(android.app.Activity activity, FileEntry entry, String source, Object unused, int defaults) {
        String viewer = entry.type == DocFormat.EXCEL ? "ExcelViewerActivity" : entry.type == DocFormat.PPT ? "PptViewerActivity" : "DocumentReaderActivity";
        activity.startActivity(new android.content.Intent().setClassName(activity, "cn.lanmelin.office." + viewer)
                .putExtra("extra_file_path", entry.path).putExtra("extra_file_name", entry.name)
                .putExtra("extra_open_source", source == null ? "recent" : source)
                .putExtra("extra_file_ext", entry.ext).putExtra("extra_doc_type", entry.type.name()));
    }
}
