/*
 * Focus modifier node that puts itself into its FocusRequester's focusNodes while attached and
 * takes itself out on detach. owner must be set before attach.
 */
package app.core;

public final class Subscription extends BaseModifier implements FocusRequesterNode {
    public FocusRequester owner;

    @Override
    public final void onAttachNode() {
        this.owner.focusNodes.add(this);
    }

    @Override
    public final void onDetachNode() {
        this.owner.focusNodes.remove(this);
    }
}
