package androidx.compose.foundation;

import app.core.BaseModifier;
import app.core.ScrollState;

/** The scroll semantics of a scrolling column; there is no semantics tree here, so it adds nothing. */
public final class ScrollSemanticsElement extends BaseModifier {
    public final ScrollState state;

    public ScrollSemanticsElement(ScrollState state) {
        this.state = state;
    }
}
