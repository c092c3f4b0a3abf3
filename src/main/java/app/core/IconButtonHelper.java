package app.core;

/** The Icon composable: a painter in a layout node, 24dp unless the modifier sizes it. */
public final class IconButtonHelper {
    public static void icon(PainterRef painter, String contentDescription, Modifier modifier, long tint, Composer composer, int changed) {
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(modifier.then(new IconNode(painter, tint)), composer, ComposeLayoutNodes.setModifier);
        composer.endNode();
    }

    /** An untinted icon of the default size; a null painter draws nothing. */
    public static void renderIcon(PainterRef painter, Composer composer, int changed) {
        if (painter != null) icon(painter, null, ModifierCompanion.INSTANCE, ColorValue.UNSPECIFIED, composer, changed);
    }

    /** The ordinals of the seven values that EnumOrdinalMap maps to switch cases. */
    public static final int[] values = {0, 1, 2, 3, 4, 5, 6};

    /** A size of two dp values packed in a long (width in the high 32 bits). */
    public static long packSize(float width, float height) {
        return BaseLayerView.packFloats(width, height);
    }
}
