/*
 * Collects changed nodes into four NodeSets and asks the root node to run invalidateNodes. A
 * request is posted only at the moment the d counts of the first three sets add up to 1.
 */
package app.core;

public final class NodeInvalidator {
    public final RootNode root;
    public final UiTask callback;
    public final NodeSet pendingA;
    public final NodeSet pendingB;
    public final NodeSet pendingC;
    public final NodeSet pendingD;

    public NodeInvalidator(RootNode rootNode, UiTask uiTask) {
        this.root = rootNode;
        this.callback = uiTask;
        int ignored = SetDefaults.a;
        this.pendingA = new NodeSet();
        this.pendingB = new NodeSet();
        this.pendingC = new NodeSet();
        this.pendingD = new NodeSet();
    }

    public final void onNodeChanged(NodeSet set, Object node) {
        // The task is posted only when set.a accepts the node and A, B and C together hold a count
        // of exactly 1, so later additions do not post again. pendingD is not part of this sum.
        if (set.a(node) && this.pendingA.d + this.pendingB.d + this.pendingC.d == 1) {
            UiTask task = new UiTask(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 9);
            this.root.l(task);
        }
    }

    /**
     * pendingD is not checked here either.
     */
    public final boolean hasPendingNodes() {
        return this.pendingA.h() || this.pendingC.h() || this.pendingB.h();
    }
}
