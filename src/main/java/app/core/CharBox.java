package app.core;

import android.graphics.RectF;

/** One character of a text layer (slide or Word page) in page units, with its line number, for selection. */
public final class CharBox {
    public final char ch;
    public final RectF bounds;
    public final int line;
    /** A word break follows this character on its line (PageView's boxes). */
    public final boolean spaceAfter;

    public CharBox(char ch, RectF bounds, int line) {
        this(ch, bounds, line, false);
    }

    public CharBox(char ch, RectF bounds, int line, boolean spaceAfter) {
        this.ch = ch;
        this.bounds = bounds;
        this.line = line;
        this.spaceAfter = spaceAfter;
    }
}
