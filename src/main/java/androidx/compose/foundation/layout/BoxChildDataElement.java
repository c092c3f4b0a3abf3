package androidx.compose.foundation.layout;

import app.core.Alignment;

/** Parent data of a box child: its own alignment, in place of the box's. */
public final class BoxChildDataElement extends app.core.BaseModifier {
    public final Alignment alignment;

    public BoxChildDataElement(Alignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxChildDataElement && ((BoxChildDataElement) other).alignment == alignment;
    }

    @Override
    public int hashCode() {
        return alignment.hashCode();
    }
}
