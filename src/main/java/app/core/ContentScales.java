package app.core;

/** The content scales that callers name. */
public final class ContentScales {
    /** The whole image inside the box, keeping its aspect ratio. */
    public static final ImageScale FIT = (w, h, bw, bh) -> Math.min(bw / w, bh / h);
}
