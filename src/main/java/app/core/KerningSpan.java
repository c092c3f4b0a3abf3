package app.core;

/** A span that changes the spacing between glyphs, so measured widths need an extra pixel. */
public final class KerningSpan {
}
