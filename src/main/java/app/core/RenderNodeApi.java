package app.core;

import android.graphics.RenderNode;

/** Calls on a render node. */
public final class RenderNodeApi {
    public static void discard(RenderNode node) {
        node.discardDisplayList();
    }
}
