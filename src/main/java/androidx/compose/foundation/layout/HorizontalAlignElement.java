package androidx.compose.foundation.layout;

import app.core.Alignment;

/** Parent data of a column child: its own horizontal alignment, in place of the column's. */
public final class HorizontalAlignElement extends app.core.BaseModifier {
    public final Alignment alignment;

    public HorizontalAlignElement(Alignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HorizontalAlignElement && ((HorizontalAlignElement) other).alignment == alignment;
    }

    @Override
    public int hashCode() {
        return alignment.hashCode();
    }
}
