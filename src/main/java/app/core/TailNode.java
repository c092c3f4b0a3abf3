package app.core;

/** The end of a layout node's modifier chain: attached while the node is in a host view's tree. */
public final class TailNode {
    final LayoutNode layoutNode;

    TailNode(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public boolean getAttached() {
        return layoutNode.owner != null;
    }
}
