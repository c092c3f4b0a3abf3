package app.core;

import java.util.ArrayList;

/** A layout node's chain of modifier nodes, outer first, and the tail that ends it. */
public final class NodeChain extends ArrayList<BaseModifier> {
    public final TailNode tail;

    NodeChain(LayoutNode layoutNode) {
        tail = new TailNode(layoutNode);
    }
}
