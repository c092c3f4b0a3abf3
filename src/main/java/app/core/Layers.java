package app.core;

import java.util.ArrayList;
import java.util.List;

/** zIndex: a child with a higher zIndex is drawn over, and touched before, its siblings (equal ones keep their order). */
public final class Layers extends BaseModifier {
    public final float zIndex;

    public Layers(float zIndex) {
        this.zIndex = zIndex;
    }

    public static Modifier zIndex(Modifier modifier, float zIndex) {
        return modifier.then(new Layers(zIndex));
    }

    /** IconButtons.iconButton, as the Kotlin files reach it. */
    public static void iconButton(Action2 onClick, Modifier modifier, boolean enabled, Object colors, Function2 content, Composer composer, int changed, int defaults) { IconButtons.iconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults); }

    /** The children in drawing order. */
    public static List<LayoutNode> drawOrder(List<LayoutNode> children) {
        ArrayList<LayoutNode> sorted = new ArrayList<>(children);
        sorted.sort((a, b) -> Float.compare(z(a), z(b)));
        return sorted;
    }

    static float z(LayoutNode node) {
        Layers layer = node.find(Layers.class);
        return layer == null ? 0f : layer.zIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Layers && ((Layers) other).zIndex == zIndex;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(zIndex);
    }
}
