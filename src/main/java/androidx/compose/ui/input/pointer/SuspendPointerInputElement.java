package androidx.compose.ui.input.pointer;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import app.core.BaseModifier;
import app.core.Function2;
import java.util.ArrayList;

/**
 * Modifier.pointerInput: the node takes the touches that reach it and runs its handler block on
 * each, as invoke(this, null); the block reads the event and the drag since the down. The other
 * nodes of its stage that take the down (a clickable) get the touch too, until it moves past the
 * touch slop and becomes a drag.
 */
public final class SuspendPointerInputElement extends BaseModifier {
    public final Function2 pointerInputHandler;
    /** The current event in the node's coordinates, and the drag since the down. */
    public MotionEvent event;
    public float dragX, dragY;
    public boolean dragging;
    float downX, downY;
    final ArrayList<BaseModifier> sharing = new ArrayList<>();

    public SuspendPointerInputElement(Object key1, Object key2, Object[] keys, Function2 pointerInputHandler, int defaults) {
        this.pointerInputHandler = pointerInputHandler;
    }

    @Override
    public boolean onPointerEvent(MotionEvent event, int width, int height) {
        this.event = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragX = dragY = 0;
            dragging = false;
            sharing.clear();
            for (BaseModifier n : coordinator.nodes) if (n != this && n.onPointerEvent(event, width, height)) sharing.add(n);
        } else {
            dragX = event.getX() - downX;
            dragY = event.getY() - downY;
            if (!dragging && Math.hypot(dragX, dragY) > ViewConfiguration.get(layoutNode.owner.getContext()).getScaledTouchSlop()) {
                dragging = true;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                for (BaseModifier n : sharing) n.onPointerEvent(cancel, width, height);
                cancel.recycle();
                sharing.clear();
            }
            for (BaseModifier n : sharing) n.onPointerEvent(event, width, height);
        }
        pointerInputHandler.invoke(this, null);
        return true;
    }

    /** At the up of a mostly sideways drag: 1 for a swipe to the left (on), -1 to the right (back); else 0. */
    public int swipe() {
        return event.getActionMasked() == MotionEvent.ACTION_UP && dragging && Math.abs(dragX) > Math.abs(dragY) ? (dragX < 0 ? 1 : -1) : 0;
    }
}
