/*
 * Adds a draw node that hands the DrawScope to a block, which then decides whether and when the
 * content is drawn.
 */
package androidx.compose.ui.draw;

import app.core.BaseModifier;
import app.core.DrawModifierNode;
import app.core.DrawScope;
import app.core.Function1;
import app.core.Modifier;

/** drawWithContent: the block gets the DrawScope and draws the content itself with drawContent(). */
public final class a {
    public static Modifier c(Modifier modifier, Function1 onDraw) {
        return modifier.then(new DrawNode(onDraw));
    }

    static final class DrawNode extends BaseModifier implements DrawModifierNode {
        final Function1 onDraw;

        DrawNode(Function1 onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public void draw(DrawScope scope) {
            // The content is drawn only if the block calls drawContent on the scope.
            onDraw.invoke(scope);
        }

        @Override
        public boolean equals(Object other) {
            // Elements compare by the block's identity, so a new block instance makes them
            // unequal.
            return other instanceof DrawNode && ((DrawNode) other).onDraw == onDraw;
        }

        @Override
        public int hashCode() {
            return onDraw.hashCode();
        }
    }
}
