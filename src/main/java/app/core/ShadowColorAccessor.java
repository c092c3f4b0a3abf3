/*
 * Singleton that reads and writes a RenderNode's ambient and spot shadow colors as int colors.
 * Each method forwards its argument directly to the matching RenderNode method.
 */
package app.core;

import android.view.RenderNode;

public final class ShadowColorAccessor {
    public static final ShadowColorAccessor INSTANCE = new ShadowColorAccessor();

    public final int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public final int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public final void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public final void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }
}
