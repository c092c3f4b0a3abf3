/*
 * Draw modifier node that passes each draw call to a delegate function held in a public field,
 * which can be reassigned.
 */
package app.core;

public final class ForwardingNode extends BaseModifier implements DrawModifierNode {
    public Function1 delegate;

    @Override
    public final void draw(DrawScope renderScope) {
        this.delegate.invoke(renderScope);
    }
}
