package app.core;

/**
 * A modifier node: an element of a layout node's modifier chain that measures (MeasuringNode),
 * draws (DrawModifierNode) or takes touches (onPointerEvent). It is attached while its layout node
 * is in the tree; layoutNode and coordinator say where it sits.
 */
public abstract class BaseModifier implements Modifier {
    public BaseModifier node = this;
    public BaseModifier child;
    public boolean attached;
    public boolean isAttached;
    public int kindSet;
    public int aggregateChildKindSet;
    public LayoutNode layoutNode;
    /** The coordinator whose bounds this node draws in and takes touches in. */
    public LayoutModifierImpl coordinator;

    public void onAttachNode() {
    }

    public void onDetachNode() {
    }

    public void onResetNode() {
    }

    Job scope;

    /** A scope for the node's coroutines: they are cancelled when the node detaches. */
    public CoroutineScope getCoroutineScope() {
        if (scope == null) scope = new Job(null, Dispatcher.MAIN);
        return scope;
    }

    public boolean isAttached() {
        return isAttached;
    }

    /** A touch in this node's coordinates; true when the node consumed it. */
    public boolean onPointerEvent(android.view.MotionEvent event, int width, int height) {
        return false;
    }

    /** A key event; true when the node consumed it. */
    public boolean onKeyEvent(android.view.KeyEvent event) {
        return false;
    }

    /** Called after the stage this node sits in is measured, with its size (packed ints). */
    public void onRemeasured(long size) {
    }
}
