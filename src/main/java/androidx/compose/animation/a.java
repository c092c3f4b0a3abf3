/*
 * Composes the content inside a layout node while it is visible or still animating out, driving a
 * remembered animated fraction toward 1 or 0. Each composition picks the enter or exit transition,
 * animates the fraction with that transition's spec, and adds a Slide built from the current
 * fraction to the node's modifier. Slide offsets the content by the part of the slide still to go
 * and, when the transition fades, draws it through an alpha layer.
 */
package androidx.compose.animation;

import app.core.AnimatedValue;
import app.core.BaseLayerView;
import app.core.ColorUtils;
import app.core.ComposeLayoutNodes;
import app.core.Composer;
import app.core.Constraints;
import app.core.DragCallback;
import app.core.EmptyMapImpl;
import app.core.EnterTransition;
import app.core.ExitTransition;
import app.core.FloatAnimationMapper;
import app.core.LineLayoutInfo;
import app.core.MathUtil;
import app.core.MeasureResult;
import app.core.MeasuringNode;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.SizedLayout;
import app.core.TweenAnimation;
import app.core.UnitValue;

/**
 * AnimatedVisibility: the content slides and fades in when visible turns true and out when it turns
 * false, and leaves the composition once it is out.
 */
public final class a {
    /** Places the content shifted by the slide still to go, and draws it at alpha. */
    static final class Slide extends app.core.BaseModifier implements MeasuringNode, app.core.DrawModifierNode {
        final float left, alpha;
        final FloatAnimationMapper mapper;

        Slide(float left, FloatAnimationMapper mapper, float alpha) {
            this.left = left;
            this.mapper = mapper;
            this.alpha = alpha;
        }

        @Override
        public void draw(app.core.DrawScope scope) {
            // The layer is saved only when alpha is below 1, and the restore uses the same test,
            // so saves and restores stay paired; alpha 0.5 gives round(127.5) = 128.
            if (alpha < 1f) scope.canvas.saveLayerAlpha(null, Math.round(alpha * 255));
            scope.drawContent();
            if (alpha < 1f) scope.canvas.restore();
        }

        @Override
        public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long constraints) {
            SizedLayout p = measurable.measure(constraints);
            // The mapper turns the measured size into the full slide offset, whose high 32 bits
            // are read as x and low 32 bits as y; with no mapper the offset is 0 and the content
            // is not shifted.
            long offset = mapper == null ? 0L : ((app.core.TimeValue) mapper.invoke(new app.core.Sizes(BaseLayerView.packSize(p.width, p.height)))).value;
            return scope.layout(p.width, p.height, EmptyMapImpl.INSTANCE, placement -> {
                // Example: left 0.75 with a full x offset of 200 places the content 150 px over,
                // which shrinks toward 0 as the fraction nears 1.
                p.draw(BaseLayerView.packSize(Math.round(left * (int) (offset >> 32)), Math.round(left * (int) offset)), 0f, null);
                return UnitValue.INSTANCE;
            });
        }
    }

    public static void b(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, DragCallback content, Composer composer, int changed) {
        // The fraction is created only on the first composition, starting at the current target,
        // so content that starts visible appears without animating in.
        Object remembered = composer.rememberedValue();
        if (remembered == app.core.ComposerEmpty.EMPTY) {
            remembered = new AnimatedValue(visible ? 1f : 0f);
            composer.updateRememberedValue(remembered);
        }
        AnimatedValue shown = (AnimatedValue) remembered;
        app.core.TransitionParts parts = visible ? enter.spec : exit.spec;
        TweenAnimation slide = parts.track;
        shown.animateTo(visible ? 1f : 0f, slide != null ? slide.animationSpec : parts.fade != null ? (app.core.AnimationSpec) parts.fade : MathUtil.tween(300, 0, null, 6));
        float fraction = shown.floatValue();
        composer.startReplaceGroup(-1447128286);
        // Keeping the node while the fraction is above 0 lets the exit play after visible turns
        // false; at 0 the content leaves the composition.
        if (visible || fraction > 0f) {
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
            else composer.useNode();
            // Example: fraction 0.4 gives left 0.6 and, only if the transition fades, alpha 0.4.
            ColorUtils.set((modifier == null ? ModifierCompanion.INSTANCE : modifier).then(new Slide(1 - fraction, slide == null ? null : slide.function, parts.fade != null ? fraction : 1f)), composer, ComposeLayoutNodes.setModifier);
            content.invoke(null, composer, 0);
            composer.endNode();
        }
        composer.endGroup(false);
    }

    /** The same in a row or column. */
    public static void c(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, DragCallback content, Composer composer, int changed) {
        b(visible, modifier, enter, exit, label, content, composer, changed);
    }
}
