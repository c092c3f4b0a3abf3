package androidx.compose.foundation.layout;

import app.core.Modifier;

/** Size modifiers: fill the maximum size. */
public final class c {
    /** Fills the maximum width and height. */
    public static final FillElement c = new FillElement(2, 1f);

    /** Fills fraction of the maximum width. */
    public static Modifier c(Modifier modifier, float fraction) {
        return modifier.then(new FillElement(0, fraction));
    }
}
