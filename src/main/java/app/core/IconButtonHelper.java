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
}
