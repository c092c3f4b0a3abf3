/*
 * Shared singleton whose one method tells a RenderNode to discard its recorded display list.
 */
package app.core;

import android.view.RenderNode;

public final class RenderNodeHelper3 {
    public static final RenderNodeHelper3 instance = new RenderNodeHelper3();

    public final void discardDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
