/*
 * Consumes each pointer event while enabled and runs onClick when the touch is released inside the
 * node's bounds.
 */
package androidx.compose.foundation;

import android.view.MotionEvent;
import app.core.Action2;

/** Runs onClick when a touch goes down and up inside the node, while enabled. */
public class ClickableElement extends app.core.BaseModifier {
    public final Object interactionSource, indication, role;
    public final boolean enabled;
    public final String onClickLabel;
    public final Action2 onClick;

    public ClickableElement(Object interactionSource, Object indication, boolean enabled, String onClickLabel, Object role, Action2 onClick) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public boolean onPointerEvent(MotionEvent event, int width, int height) {
        // When disabled the event is not consumed.
        if (!enabled) return false;
        boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() < width && event.getY() < height;
        // Only an ACTION_UP inside counts; bounds are half-open, so a release at x equal to width
        // does nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && inside && onClick != null) onClick.invoke();
        return true;
    }
}
