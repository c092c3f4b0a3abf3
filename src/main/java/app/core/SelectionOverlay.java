/*
 * Draw modifier that paints a translucent highlight over its content while the node is active,
 * hovered or pressed. The flags are updated by the coroutine started when the node attaches.
 */
package app.core;

public final class SelectionOverlay
        extends BaseModifier
        implements DrawModifierNode, Listener {
    public final ListState owner;
    public boolean hovered;
    public boolean pressed;
    public boolean active;

    public SelectionOverlay(ListState owner) {
        this.owner = owner;
    }

    @Override
    public final void draw(DrawScope drawScope) {
        // Content is drawn first so the tint sits on top of it.
        drawScope.drawContent();
        // Active wins over hover or press: it draws at 0.3 alpha, and hover or press alone draws
        // at 0.1. With no flag set, nothing is added.
        if (this.active) {
            DrawScope.drawRect(drawScope, ColorValue.withAlpha(0.3f, ColorValue.DEFAULT), 0, drawScope.canvasScope.getSize(), 0.0f, 122);
        } else if (this.hovered || this.pressed) {
            DrawScope.drawRect(drawScope, ColorValue.withAlpha(0.1f, ColorValue.DEFAULT), 0, drawScope.canvasScope.getSize(), 0.0f, 122);
        }
    }

    @Override
    public final void onAttachNode() {
        // Starts an OverlayUpdateTask in the node's own coroutine scope, so it is tied to the
        // node's attachment.
        CloseUtils.launch(this.getCoroutineScope(), null, new OverlayUpdateTask(this, null), 3);
    }
}
