package app.core;

/** Draws onDraw (a Function1 of the DrawScope) behind the content. */
public final class DrawBehindNode extends BaseModifier implements DrawModifierNode {
    public final Function1 onDraw;

    public DrawBehindNode(Function1 onDraw) {
        this.onDraw = onDraw;
    }

    @Override
    public void draw(DrawScope scope) {
        onDraw.invoke(scope);
        scope.drawContent();
    }
}
