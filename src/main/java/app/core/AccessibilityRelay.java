/*
 * Adapts a ViewOwner to a one-argument function whose branch is chosen by kind. Kind 0 forwards an
 * AccessibilityEvent through the host view's parent, and any other kind runs snapshot read
 * observation for an ObservedScope.
 */
package app.core;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityRelay extends AbstractFunction implements Function1 {
    public final int kind;
    public final ViewOwner owner;

    public AccessibilityRelay(ViewOwner androidViewHolder, int i) {
        super(1);
        this.kind = i;
        this.owner = androidViewHolder;
    }

    @Override
    public final Object invoke(Object object) {
        int i = this.kind;
        ViewOwner androidViewHolder = this.owner;
        switch (i) {
            case 0:
                AccessibilityEvent event = (AccessibilityEvent) object;
                // Returns the parent's boolean answer; getParent() is called without a check, so a
                // detached host view would throw here.
                return androidViewHolder.hostView.getParent().requestSendAccessibilityEvent(androidViewHolder.hostView, event);
            default:
                ObservedScope scope = (ObservedScope) object;
                androidViewHolder.getClass();
                if(scope.scopes.contains(scope)) {
                    // Observation runs only when the scope is found in its own scopes collection,
                    // and the SnapshotWriteRunnable gets the scope, kind 2 and the owner.
                    androidViewHolder.hostView.getSnapshotObserver().observeReads(scope, androidViewHolder.updateCallback, new SnapshotWriteRunnable(scope, 2, androidViewHolder));
                }
                return UnitValue.INSTANCE;
        }
    }
}
