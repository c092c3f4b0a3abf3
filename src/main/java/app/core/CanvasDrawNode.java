/*
 * Draw modifier node that builds its drawing lazily and caches the result. The first draw after an
 * invalidation runs the build step through MathUtil.updateDraw, and that step must store a result
 * in the shared DrawState. Later draws reuse that result's function until invalidateDrawCache
 * clears it. Detaching or resetting the node invalidates the cache. Density, layout direction and
 * size are read from the node's coordinator.
 */
package app.core;

public final class CanvasDrawNode extends BaseModifier implements DrawModifierNode, LayoutModifierNode, CompositionLocalConsumerNode {

    public final DrawState drawState;
    public Function1 onDraw;
    public boolean drawCacheValid;

    public CanvasDrawNode(DrawState drawState, Function1 onDraw) {
        this.drawState = drawState;
        this.onDraw = onDraw;
        // Links the shared state back to this node, so that the build step reaches the node
        // through the state.
        drawState.node = this;
    }

    @Override
    public final void draw(DrawScope drawScope) {
        if (!this.drawCacheValid) {
            DrawState drawState = this.drawState;
            // The result is cleared before building, so a build step that never sets it is caught
            // below instead of leaving an earlier result in use.
            drawState.result = null;
            MathUtil.updateDraw(this, new SnapshotWriteRunnable(this, 6, drawState));
            if (drawState.result != null) {
                this.drawCacheValid = true;
            } else {
                ReaderUtils.throwIllegalStateMessage("DrawResult not defined, did you forget to call onDraw?");
                throw null;
            }
        }
        DrawState drawState2 = this.drawState;
        ReaderBridge readerBridge = drawState2.result;
        // After the block above, the result is non-null, so this check only guards the direct call
        // into its target function.
        Checks.requireNonNull(readerBridge);
        ((Function1) (AbstractFunction) readerBridge.target).invoke(drawScope);
    }

    @Override
    public final void onAttachNode() {
    }

    @Override
    public final void onDetachNode() {
        invalidateDrawCache();
    }

    @Override
    public final void onResetNode() {
        invalidateDrawCache();
    }

    /**
     * Clears both the validity flag and the stored result, so the next draw runs the build step
     * again, and then calls invalidateDraw on this node.
     */
    public final void invalidateDrawCache() {
        this.drawCacheValid = false;
        this.drawState.result = null;
        BinaryReader.invalidateDraw(this);
    }

    @Override
    public final Density2 getDensity() {
        return FileDetailsPanel.nodeCoordinator(this).density;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return FileDetailsPanel.nodeCoordinator(this).layoutDirection;
    }

    @Override
    public final long getSize() {
        LayoutModifierImpl nodeCoordinatorFor = FileDetailsPanel.nodeCoordinatorFor(this, 128);
        return BaseLayerView.toSize(nodeCoordinatorFor.size);
    }
}
