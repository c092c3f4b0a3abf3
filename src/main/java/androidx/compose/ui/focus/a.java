package androidx.compose.ui.focus;

import app.core.FocusRequester;
import app.core.Modifier;
import app.core.Subscription;

/** Modifier.focusRequester: a node that the requester's requestFocus searches from. */
public final class a {
    public static Modifier a(Modifier modifier, FocusRequester requester) {
        Subscription node = new Subscription();
        node.owner = requester;
        return modifier.then(node);
    }
}
