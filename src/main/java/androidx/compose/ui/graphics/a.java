package androidx.compose.ui.graphics;

import android.graphics.Path;

import app.core.BaseModifier;
import app.core.Config;
import app.core.DrawModifierNode;
import app.core.DrawScope;
import app.core.Function1;
import app.core.GraphicsLayerState;
import app.core.Modifier;
import app.core.SizeUtils;
import app.core.UnitValue;

/**
 * graphicsLayer: the content is drawn with the translation, scale (about the centre) and alpha that the
 * block sets, clipped to the layer's shape (its bounds when the shape is null) when clip is set.
 */
public final class a {
    public static Modifier a(Modifier modifier, Function1 block) {
        return modifier.then(new LayerNode(block, null, false));
    }

    /** The alpha (kept at 1 when mask bit 2 is set) and the clip; the two floats after alpha are not used by the callers. */
    public static Modifier b(Modifier modifier, float alpha, float f2, float f3, Config shape, boolean clip, int mask) {
        float layerAlpha = (mask & 4) != 0 ? 1f : alpha;
        return modifier.then(new LayerNode(layer -> {
            ((GraphicsLayerState) layer).alpha = layerAlpha;
            return UnitValue.INSTANCE;
        }, shape, clip));
    }

    static final class LayerNode extends BaseModifier implements DrawModifierNode {
        final Function1 block;
        final Config shape;
        final boolean clip;

        LayerNode(Function1 block, Config shape, boolean clip) {
            this.block = block;
            this.shape = shape;
            this.clip = clip;
        }

        @Override
        public void draw(DrawScope scope) {
            GraphicsLayerState layer = new GraphicsLayerState();
            layer.size = scope.getSize();
            block.invoke(layer);
            float w = SizeUtils.width(layer.size), h = SizeUtils.height(layer.size);
            int saved = layer.alpha < 1f ? scope.canvas.saveLayerAlpha(null, Math.round(Math.max(0f, layer.alpha) * 255)) : scope.canvas.save();
            scope.canvas.translate(layer.translationX, layer.translationY);
            scope.canvas.scale(layer.scaleX, layer.scaleY, w / 2, h / 2);
            if (clip && shape == null) scope.canvas.clipRect(0f, 0f, w, h);
            if (clip && shape != null) {
                Path path = new Path();
                shape.createOutline(layer.size, scope.getLayoutDirection(), scope).addTo(path);
                scope.canvas.clipPath(path);
            }
            scope.drawContent();
            scope.canvas.restoreToCount(saved);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof LayerNode && ((LayerNode) other).block == block;
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }
}
