/*
 * A coroutine body started for a SelectionOverlay. In its single step it rethrows any failure in
 * the result, then invalidates the node's layout node so that it is drawn again.
 */
package app.core;

/** Launched when a SelectionOverlay attaches: the overlay draws from its hovered, pressed and active flags. */
public final class OverlayUpdateTask extends SuspendLambda implements Function2 {
    public final SelectionOverlay node;

    public OverlayUpdateTask(SelectionOverlay node, Continuation continuation) {
        super(2, continuation);
        this.node = node;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // Binds a fresh task to the given continuation; the scope is not stored.
        return new OverlayUpdateTask(node, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((OverlayUpdateTask) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // A null layout node skips the invalidation, and the task still completes.
        if (node.layoutNode != null) node.layoutNode.invalidate();
        return UnitValue.INSTANCE;
    }
}
