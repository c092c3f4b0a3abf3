package app.core;

/**
 * How a row or column spreads its children along its main axis: kind 0 start, 1 end, 2 center,
 * 3 space between, 4 space evenly, 5 space around; spacing (dp) goes between children.
 */
public final class HorizontalOrVerticalArrangement {
    public final int kind;
    public final float spacing;

    public HorizontalOrVerticalArrangement(int kind, float spacing) {
        this.kind = kind;
        this.spacing = spacing;
    }

    /** Fills out with the start of each size in totalSize; start is at the right when right to left. */
    public void arrange(Density2 density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] out) {
        int gap = density.roundToPx(spacing), used = 0, n = sizes.length;
        for (int size : sizes) used += size;
        int free = Math.max(0, totalSize - used - gap * Math.max(0, n - 1));
        float lead = kind == 1 ? free : kind == 2 ? free / 2f : kind == 4 ? free / (n + 1f) : kind == 5 && n > 0 ? free / (2f * n) : 0;
        float between = kind == 3 && n > 1 ? free / (n - 1f) : kind == 4 ? free / (n + 1f) : kind == 5 && n > 0 ? free / (float) n : 0;
        float at = lead;
        for (int i = 0; i < n; i++) {
            int x = Math.round(at);
            out[i] = layoutDirection == LayoutDirection.Rtl ? totalSize - x - sizes[i] : x;
            at += sizes[i] + gap + between;
        }
    }
}
