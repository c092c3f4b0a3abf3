package androidx.compose.foundation.layout;

import app.core.Alignment;
import app.core.Modifier;

/** The box scope: a is its one instance; a(modifier, alignment) places that child by its own alignment. */
public final class a {
    public static final a a = new a();

    public Modifier a(Modifier modifier, Alignment alignment) {
        return modifier.then(new BoxChildDataElement(alignment));
    }
}
