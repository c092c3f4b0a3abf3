package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowInsets;

/**
 * The view that hosts a composition (ContentComposeView extends it): it owns the root layout node,
 * puts the emitted nodes under it (as the composition's NodeApplier), measures, places and draws the
 * tree, hands touches to the pointer nodes, and lays out the Views that nodes host.
 */
public abstract class q extends android.view.ViewGroup implements NodeApplier {
    public final LayoutNode root = new LayoutNode();
    public final Density2 density;
    public Composition composition;
    /** The node that took the current touch down, and where its stage sits. */
    BaseModifier touchTarget;
    final float[] touchOrigin = new float[2];
    /** The list, pager or pointer input behind a hosted View under the down, and where the down was: it takes a drag the View does not keep. */
    BaseModifier behindView;
    final float[] behindOrigin = new float[2], downAt = new float[2];

    public q(Context context) {
        super(context);
        setWillNotDraw(false);
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scale = metrics.density, fontScale = context.getResources().getConfiguration().fontScale;
        density = new Density2() {
            public float getDensity() {
                return scale;
            }

            public float getFontScale() {
                return fontScale;
            }
        };
        root.density = density;
        root.setOwner(this);
    }

    public abstract void content(int changed, Composer composer);

    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return true;
    }

    /** Composes content() into the root node, once. */
    public void createComposition() {
        if (composition != null) return;
        composition = new Composition(this, root);
        composition.locals.put(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.a, getResources().getConfiguration());
        composition.locals.put(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b, getContext());
        composition.locals.put(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.f, this);
        composition.locals.put(LocalsHelper.density, density);
        composition.locals.put(LocalsHelper.localKeyboard, new DensityLocal(this));
        composition.setContent((composer, changed) -> {
            content(0, (Composer) composer);
            return UnitValue.INSTANCE;
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getShouldCreateCompositionOnAttachedToWindow()) createComposition();
    }

    /** Leaving the window disposes the composition (its nodes and effects). */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (composition != null) composition.dispose();
        composition = null;
    }

    @Override
    public void insert(Object parent, int index, Object node) {
        LayoutNode p = (LayoutNode) parent, child = (LayoutNode) node;
        p.children.add(index, child);
        child.parent = p;
        child.setOwner(this);
        p.invalidate();
    }

    @Override
    public void remove(Object parent, int index, int count) {
        LayoutNode p = (LayoutNode) parent;
        for (int i = 0; i < count; i++) {
            LayoutNode child = p.children.remove(index);
            child.setOwner(null);
            child.parent = null;
        }
        p.invalidate();
    }

    @Override
    public void move(Object parent, int from, int to, int count) {
        LayoutNode p = (LayoutNode) parent;
        java.util.List<LayoutNode> moved = new java.util.ArrayList<>(p.children.subList(from, from + count));
        p.children.subList(from, from + count).clear();
        p.children.addAll(to > from ? to - count : to, moved);
        p.invalidate();
    }

    static int bound(int spec, boolean max) {
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.UNSPECIFIED) return max ? ConstraintValues.INFINITY : 0;
        return max || mode == MeasureSpec.EXACTLY ? size : 0;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        root.outer.measure(ConstraintValues.make(bound(widthSpec, false), bound(widthSpec, true), bound(heightSpec, false), bound(heightSpec, true)));
        root.outer.draw(0L, 0f, null);
        measureViews(root);
        setMeasuredDimension(root.outer.width, root.outer.height);
    }

    /** Measures each hosted View to its node's innermost size. */
    void measureViews(LayoutNode node) {
        if (node.view != null) {
            node.view.measure(MeasureSpec.makeMeasureSpec(node.inner.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(node.inner.height, MeasureSpec.EXACTLY));
        }
        for (LayoutNode child : node.children) measureViews(child);
    }

    /** New window insets measure the tree again. */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        requestLayout();
        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutViews(root);
    }

    void layoutViews(LayoutNode node) {
        if (node.view != null) {
            // A View smaller than its node (held to the node's constraints) is centred in the node's innermost stage.
            int[] at = node.positionInRoot();
            LayoutModifierImpl in = node.outer;
            while (in.wrapped != null) { in = in.wrapped; at[0] += in.x; at[1] += in.y; }
            at[0] += (in.width - node.view.getMeasuredWidth()) / 2;
            at[1] += (in.height - node.view.getMeasuredHeight()) / 2;
            node.view.layout(at[0], at[1], at[0] + node.view.getMeasuredWidth(), at[1] + node.view.getMeasuredHeight());
        }
        for (LayoutNode child : node.children) layoutViews(child);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Hosted Views draw inside the stages, so the nodes placed over them (a reader's bars) stay on top.
        root.outer.drawStage(canvas);
    }

    void drawHosted(Canvas canvas, android.view.View view) {
        drawChild(canvas, view, getDrawingTime());
    }

    /** Nodes on top of a hosted View take the touches there before the View; a list, pager or pointer input behind it takes its drags. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // past the touch slop, unless the View asked to keep the touches (requestDisallowInterceptTouchEvent)
            BaseModifier behind = behindView;
            if (behind == null || behind.coordinator == null || event.getActionMasked() != MotionEvent.ACTION_MOVE
                    || Math.hypot(event.getX() - downAt[0], event.getY() - downAt[1]) <= android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop()) return false;
            behindView = null;
            touchTarget = behind;
            touchOrigin[0] = behindOrigin[0];
            touchOrigin[1] = behindOrigin[1];
            return true;
        }
        touchTarget = root.outer.hit(event, 0, 0, touchOrigin);
        behindView = null;
        if (touchTarget == LayoutModifierImpl.HOSTED_VIEW) {
            BaseModifier behind = hitBehindViews(event, behindOrigin);
            if (behind instanceof LazyList || behind instanceof PagerLayout || behind instanceof androidx.compose.ui.input.pointer.SuspendPointerInputElement) {
                behindView = behind;
                downAt[0] = event.getX();
                downAt[1] = event.getY();
            } else if (behind != null && behind.coordinator != null) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                behind.onPointerEvent(cancel, behind.coordinator.width, behind.coordinator.height);
                cancel.recycle();
            }
        }
        return touchTarget != null && touchTarget != LayoutModifierImpl.HOSTED_VIEW;
    }

    /** The node under the down as if no hosted View lay on top (it takes the down, as hit does). */
    BaseModifier hitBehindViews(MotionEvent event, float[] origin) {
        LayoutModifierImpl.throughViews = true;
        BaseModifier found = root.outer.hit(event, 0, 0, origin);
        LayoutModifierImpl.throughViews = false;
        return found;
    }

    /** The touches go to the node that onInterceptTouchEvent found under the down. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // onInterceptTouchEvent found the node under the down; a hosted View that declines it leaves it to the node behind.
            if (touchTarget == LayoutModifierImpl.HOSTED_VIEW) touchTarget = hitBehindViews(event, touchOrigin);
            return touchTarget != null && touchTarget != LayoutModifierImpl.HOSTED_VIEW;
        }
        BaseModifier target = touchTarget;
        if (target == null || target == LayoutModifierImpl.HOSTED_VIEW || target.coordinator == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) touchTarget = null;
        event.offsetLocation(-touchOrigin[0], -touchOrigin[1]);
        target.onPointerEvent(event, target.coordinator.width, target.coordinator.height);
        event.offsetLocation(touchOrigin[0], touchOrigin[1]);
        return true;
    }

    /** The text field that has the focus: the input method edits it. */
    public TextFieldState focusedField;
    /** The focus target that holds the focus. */
    public FocusTarget focusTarget;

    /** The bounds of the focused target in this view, or null when none holds the focus. */
    public android.graphics.Rect focusRect() {
        if (focusTarget == null || focusTarget.layoutNode == null) return null;
        LayoutNode node = focusTarget.layoutNode;
        int[] at = node.positionInRoot();
        return new android.graphics.Rect(at[0], at[1], at[0] + node.outer.width, at[1] + node.outer.height);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return focusedField != null;
    }

    @Override
    public android.view.inputmethod.InputConnection onCreateInputConnection(android.view.inputmethod.EditorInfo info) {
        return focusedField == null ? null : focusedField.createInputConnection(this, info);
    }

    /** Keys go to the focused hosted View first, then to the key nodes of the tree. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event) || dispatchKey(root, event);
    }

    static boolean dispatchKey(LayoutNode node, KeyEvent event) {
        for (LayoutNode child : node.children) if (dispatchKey(child, event)) return true;
        for (BaseModifier n : node.nodes) if (n.onKeyEvent(event)) return true;
        return false;
    }

}
