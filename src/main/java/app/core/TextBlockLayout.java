package app.core;

import android.text.Layout;
import android.text.StaticLayout;

/** One laid-out paragraph of a slide text box: layout, spacing, left inset and alignment. */
public final class TextBlockLayout {
    public final Layout layout;
    public final float spaceBefore;
    public final float spaceAfter;
    public final float leftOffset;
    public final int align;

    public TextBlockLayout(StaticLayout layout, float spaceBefore, float spaceAfter, float leftInset, int hAlign) {
        this.layout = layout;
        this.spaceBefore = spaceBefore;
        this.spaceAfter = spaceAfter;
        this.leftOffset = leftInset;
        this.align = hAlign;
    }
}
