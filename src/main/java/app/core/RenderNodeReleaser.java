/*
 * Frees a RenderNode's recorded display list through a shared instance; the node can be recorded
 * again afterwards.
 */
package app.core;

import android.view.RenderNode;

public final class RenderNodeReleaser {
    public static final RenderNodeReleaser INSTANCE = new RenderNodeReleaser();

    public final void release(RenderNode node) {
        node.discardDisplayList();
    }
}
