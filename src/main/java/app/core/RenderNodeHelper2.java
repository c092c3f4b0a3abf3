/*
 * Stateless singleton whose reset passes the node to RenderNodeApi.discard.
 */
package app.core;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {
    public static final RenderNodeHelper2 INSTANCE = new RenderNodeHelper2();

    public final void reset(RenderNode node, Density2 density) {
        RenderNodeApi.discard(node);
    }
}
