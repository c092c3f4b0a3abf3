package app.core;

/** A text field's layout with the nodes it sits in: the text's own node and the field's decoration node. */
public final class LayoutResultHolder {
    public final TextLayout layout;
    public LayoutNode startAnchor, endAnchor;

    public LayoutResultHolder(TextLayout layout) {
        this.layout = layout;
    }
}
