package app.core;

import android.graphics.RenderNode;

/** The RenderNode calls (API 29) with which PageView records a page once and redraws it. */
public final class RenderNodeHelper {
    /** Nothing to prepare: RenderNode needs no setup before use. */
    public static void init() {
    }

    public static RenderNode create(String name) {
        return new RenderNode(name);
    }

    public static void setBounds(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }
}
