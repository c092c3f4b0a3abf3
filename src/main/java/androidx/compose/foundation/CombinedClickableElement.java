/*
 * Posts a delayed long-press callback when a touch goes down and cancels it when the touch ends or
 * moves outside the node; every event is consumed.
 */
package androidx.compose.foundation;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import app.core.Action2;

/** Runs onLongClick when a touch stays down inside the node for the long-press time. */
public final class CombinedClickableElement extends app.core.BaseModifier {
    public final Object interactionSource;
    public final Action2 onLongClick;
    final Runnable longPress;

    public CombinedClickableElement(Object interactionSource, Action2 onLongClick) {
        this.interactionSource = interactionSource;
        this.onLongClick = onLongClick;
        // One Runnable is kept so removeCallbacks can match the instance posted earlier.
        this.longPress = onLongClick::invoke;
    }

    @Override
    public boolean onPointerEvent(MotionEvent event, int width, int height) {
        boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() < width && event.getY() < height;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            layoutNode.owner.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        } else if (!inside || event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            layoutNode.owner.removeCallbacks(longPress);
        }
        return true;
    }
}
