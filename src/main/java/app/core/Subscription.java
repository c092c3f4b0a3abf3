package app.core;

/**
 * The node is in owner.focusNodes only while attached. owner must be set before attach.
 */
public final class Subscription extends NodeBase implements RequesterNode {
    public FocusHandle owner;

    @Override
    public final void onAttached() {
        this.owner.focusNodes.add(this);
    }

    @Override
    public final void onDetached() {
        this.owner.focusNodes.remove(this);
    }
}
