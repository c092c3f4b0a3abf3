package app.core;

import android.graphics.Canvas;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One measuring stage of a layout node (a node coordinator): a MeasuringNode of the modifier chain,
 * or, innermost, the node's measure policy over its children. It is the measurable and the placeable
 * of that stage; the draw and pointer nodes that follow the stage in the chain draw and take touches
 * in its bounds.
 */
public class LayoutModifierImpl extends SizedLayout implements LineLayoutInfo, Constraints {
    public final LayoutNode layoutNode;
    public final MeasuringNode measureNode;
    public LayoutModifierImpl wrapped;
    public final ArrayList<BaseModifier> nodes = new ArrayList<>();
    public Density2 density;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    /** The place in the enclosing stage (or, outermost, in the parent's innermost stage). */
    public int x, y;
    public MeasureResult result;

    public LayoutModifierImpl(LayoutNode layoutNode, MeasuringNode measureNode) {
        this.layoutNode = layoutNode;
        this.measureNode = measureNode;
    }

    @Override
    public SizedLayout getRunAt(long constraints) {
        density = layoutNode.density;
        layoutDirection = layoutNode.layoutDirection;
        result = measureNode != null ? measureNode.measure(this, wrapped, constraints)
                : layoutNode.measurePolicy.measure(this, layoutNode.measurables(), constraints);
        setInsets(constraints);
        setSize(BaseLayerView.packSize(result.getWidth(), result.getHeight()));
        for (BaseModifier node : nodes) node.onRemeasured(size);
        return this;
    }

    /** Places this stage at position (packed x, y) and then what it wraps. */
    @Override
    public void draw(long position, float zIndex, Function1 layerBlock) {
        x = (int) (position >> 32) + (int) (offset >> 32);
        y = (int) position + (int) offset;
        result.placeChildren();
    }

    @Override
    public MeasureResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return new MeasureResult() {
            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void placeChildren() {
                placementBlock.invoke(LayoutModifierImpl.this);
            }
        };
    }

    @Override
    public float getDensity() {
        return layoutNode.density.getDensity();
    }

    @Override
    public float getFontScale() {
        return layoutNode.density.getFontScale();
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutNode.layoutDirection;
    }

    @Override
    public int minIntrinsicWidth(int height) {
        return measureNode != null ? measureNode.minIntrinsicWidth(this, wrapped, height) : 0;
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return measureNode != null ? measureNode.maxIntrinsicWidth(this, wrapped, height) : 0;
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return measureNode != null ? measureNode.minIntrinsicHeight(this, wrapped, width) : 0;
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return measureNode != null ? measureNode.maxIntrinsicHeight(this, wrapped, width) : 0;
    }

    /** Draws this stage at its place: its draw nodes in chain order around the content they wrap. */
    public void drawStage(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        drawFrom(canvas, 0);
        canvas.restore();
    }

    void drawFrom(Canvas canvas, int index) {
        for (int i = index; i < nodes.size(); i++) {
            if (nodes.get(i) instanceof DrawModifierNode) {
                ((DrawModifierNode) nodes.get(i)).draw(new DrawScope(canvas, this, i + 1));
                return;
            }
        }
        if (wrapped != null) {
            wrapped.drawStage(canvas);
        } else {
            for (LayoutNode child : Layers.drawOrder(layoutNode.children)) child.outer.drawStage(canvas);
            // A hosted View draws here, in its node's place among the nodes (q lays it out centred in this stage).
            android.view.View view = layoutNode.view;
            if (view != null && view.getParent() instanceof q) {
                canvas.save();
                canvas.translate((width - view.getMeasuredWidth()) / 2 - view.getLeft(), (height - view.getMeasuredHeight()) / 2 - view.getTop());
                ((q) view.getParent()).drawHosted(canvas, view);
                canvas.restore();
            }
        }
    }

    /** What hit answers where a hosted View lies on top: the View takes the touch. */
    public static final BaseModifier HOSTED_VIEW = new BaseModifier() {
    };
    /** Set while hit looks for the node behind a hosted View (the list or pager that may take its drags). */
    static boolean throughViews;

    /**
     * The node under the touch down (root coordinates) that takes it, nodes on top first; ox, oy is
     * where the enclosing stage sits, and origin gets where the taking node's stage sits.
     */
    public BaseModifier hit(MotionEvent event, float ox, float oy, float[] origin) {
        ox += x;
        oy += y;
        float lx = event.getX() - ox, ly = event.getY() - oy;
        if (lx < 0 || ly < 0 || lx >= width || ly >= height) return null;
        android.view.View view = layoutNode.view;
        // Only the View's own bounds: the rest of its node (a View smaller than the node) goes to the nodes below.
        boolean onView = view != null && event.getX() >= view.getLeft() && event.getX() < view.getRight() && event.getY() >= view.getTop() && event.getY() < view.getBottom();
        BaseModifier found = wrapped != null ? wrapped.hit(event, ox, oy, origin) : onView && !throughViews ? HOSTED_VIEW : null;
        List<LayoutNode> children = Layers.drawOrder(layoutNode.children);
        for (int i = children.size() - 1; i >= 0 && found == null && wrapped == null; i--) found = children.get(i).outer.hit(event, ox, oy, origin);
        for (int i = nodes.size() - 1; i >= 0 && found == null; i--) {
            event.offsetLocation(-ox, -oy);
            boolean took = nodes.get(i).onPointerEvent(event, width, height);
            event.offsetLocation(ox, oy);
            if (took) {
                found = nodes.get(i);
                origin[0] = ox;
                origin[1] = oy;
            }
        }
        return found;
    }

    @Override
    public Object getText() {
        return null;
    }

    @Override
    public int getLineTop(int line) {
        return 0;
    }

    @Override
    public int getLineForOffset(int offset) {
        return 0;
    }

    @Override
    public int getLineStart(int line) {
        return 0;
    }

    @Override
    public int getLineEnd(int line) {
        return 0;
    }
}
