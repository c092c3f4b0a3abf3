package app.core;

/** The block a DocumentPanel runs under MathUtil.K: it invalidates the panel's drawing. */
public final class RefreshAction implements Action2 {
    public final DocumentPanel node;
    public final int tag;

    public RefreshAction(DocumentPanel node, int tag) {
        this.node = node;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        if (node.layoutNode != null) node.layoutNode.invalidate();
        return UnitValue.INSTANCE;
    }
}
