/*
 * clip appends a ClipNode. The node saves the canvas, clips it to a rectangle from the origin to
 * the node's size, draws the wrapped content, then restores the canvas.
 */
package app.core;

/** Clipping modifiers. */
public final class ClipHelper {
    /** The modifier with what it wraps drawn only inside its bounds. */
    public static Modifier clip(Modifier modifier) {
        return modifier.then(new ClipNode());
    }

    static final class ClipNode extends BaseModifier implements DrawModifierNode {
        @Override
        public void draw(DrawScope scope) {
            // save and restore bracket the clip, so it does not reach drawing done after this
            // node.
            scope.canvas.save();
            scope.canvas.clipRect(0f, 0f, SizeUtils.width(scope.getSize()), SizeUtils.height(scope.getSize()));
            scope.drawContent();
            scope.canvas.restore();
        }

        /**
         * ClipNode holds no state, so all instances compare equal and share one hash code.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof ClipNode;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    }
}
