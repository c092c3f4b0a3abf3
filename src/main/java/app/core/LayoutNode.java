package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the UI tree that the composer emits (ComposeLayoutNodes.constructor makes it): its
 * children, measure policy and modifier chain. The chain's MeasuringNodes become nested stages
 * (LayoutModifierImpl) from outer to inner; the innermost runs the measure policy over the children.
 */
public class LayoutNode {
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    public LayoutNode parent;
    /** The host view, once the node is in its tree. */
    public q owner;
    public BoxLayoutMeasure measurePolicy = BoxAlign.boxMeasurePolicy(Alignment.TopStart, false);
    public Modifier modifier = ModifierCompanion.INSTANCE;
    public ComposeSlot localMap;
    public int compositeKeyHash;
    public Density2 density;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public final NodeChain nodes = new NodeChain(this);
    public LayoutModifierImpl inner = new LayoutModifierImpl(this, null), outer = inner;
    /** A View hosted by this node (AndroidView), laid out at the node's place. */
    public android.view.View view;
    /** Called with the hosted View when the node leaves the tree. */
    public Function1 viewRelease;

    public void setMeasurePolicy(Object policy) {
        measurePolicy = (BoxLayoutMeasure) policy;
        invalidate();
    }

    /** Attaches the chain's nodes and builds its stages. */
    public void setModifier(Object value) {
        modifier = (Modifier) value;
        detachNodes();
        ArrayList<Modifier> elements = new ArrayList<>();
        modifier.collect(elements);
        ArrayList<BaseModifier> pending = new ArrayList<>();
        LayoutModifierImpl last = null;
        outer = null;
        for (Modifier element : elements) {
            if (!(element instanceof BaseModifier)) continue;
            BaseModifier node = (BaseModifier) element;
            nodes.add(node);
            if (node instanceof MeasuringNode) {
                LayoutModifierImpl stage = new LayoutModifierImpl(this, (MeasuringNode) node);
                if (node instanceof DrawModifierNode) pending.add(node);
                last = link(last, stage, pending);
            } else {
                pending.add(node);
            }
        }
        inner = new LayoutModifierImpl(this, null);
        link(last, inner, pending);
        int aggregate = 0;
        for (int i = nodes.size() - 1; i >= 0; i--) {
            BaseModifier node = nodes.get(i);
            node.child = i + 1 < nodes.size() ? nodes.get(i + 1) : null;
            node.kindSet = (node instanceof MeasuringNode ? 2 : 0) | (node instanceof DrawModifierNode ? 4 : 0) | (node instanceof FocusTarget ? 1024 : 0);
            node.aggregateChildKindSet = aggregate |= node.kindSet;
        }
        if (owner != null) attachNodes();
        invalidate();
    }

    private LayoutModifierImpl link(LayoutModifierImpl last, LayoutModifierImpl stage, ArrayList<BaseModifier> pending) {
        if (last == null) outer = stage;
        else last.wrapped = stage;
        for (BaseModifier node : pending) node.coordinator = stage;
        stage.nodes.addAll(pending);
        pending.clear();
        return stage;
    }

    void attachNodes() {
        for (BaseModifier node : nodes) {
            node.layoutNode = this;
            node.attached = node.isAttached = true;
            if (node.coordinator == null) node.coordinator = outer;
            node.onAttachNode();
        }
    }

    void detachNodes() {
        for (BaseModifier node : nodes) {
            if (node.isAttached) node.onDetachNode();
            if (node.scope != null) node.scope.cancel();
            node.scope = null;
            node.attached = node.isAttached = false;
            node.coordinator = null;
        }
        nodes.clear();
    }

    /** Called when the node joins (owner set) or leaves (owner null) a host view's tree. */
    public void setOwner(q owner) {
        this.owner = owner;
        if (owner != null) {
            if (density == null) density = parent != null ? parent.density : owner.density;
            attachNodes();
            if (view != null && view.getParent() == null) owner.addView(view);
        } else {
            detachNodes();
            if (view != null && view.getParent() != null) ((android.view.ViewGroup) view.getParent()).removeView(view);
            if (view != null && viewRelease != null) viewRelease.invoke(view);
        }
        for (LayoutNode child : children) child.setOwner(owner);
    }

    public void setView(android.view.View view) {
        this.view = view;
        if (owner != null) owner.addView(view);
        invalidate();
    }

    public List measurables() {
        ArrayList<LineLayoutInfo> list = new ArrayList<>();
        for (LayoutNode child : children) list.add(child.outer);
        return list;
    }

    /** The first node of the chain of the given type (parent data such as weight), or null. */
    public <T> T find(Class<T> type) {
        for (BaseModifier node : nodes) if (type.isInstance(node)) return type.cast(node);
        return null;
    }

    public void invalidate() {
        if (owner != null) {
            owner.requestLayout();
            owner.invalidate();
        }
    }

    /** source's bounds in this node's coordinates. */
    public Bitmap2 localBoundsOf(LayoutNode source, boolean clipBounds) {
        int[] a = positionInRoot(), b = source.positionInRoot();
        float left = b[0] - a[0], top = b[1] - a[1];
        return new Bitmap2(left, top, left + source.outer.width, top + source.outer.height);
    }

    /** The node's place in the host view: the sum of the stage places above it. */
    public int[] positionInRoot() {
        int x = 0, y = 0;
        for (LayoutNode n = this; n != null; n = n.parent) {
            for (LayoutModifierImpl s = n.outer; s != null; s = s.wrapped) {
                if (n == this && s != outer) break;
                x += s.x;
                y += s.y;
            }
        }
        return new int[] {x, y};
    }
}
