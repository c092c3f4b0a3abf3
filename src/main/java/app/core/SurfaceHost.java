package app.core;

import androidx.compose.foundation.BorderModifierNodeElement;

/** The surface composable: the content in a box on a background of the shape, with an optional border. */
public final class SurfaceHost {
    /** Mask bit 2 defaults the shape to a rectangle; the elevations are not drawn. */
    public static void surface(Modifier modifier, Config shape, long color, long contentColor, float tonalElevation, float shadowElevation, BorderStrokeValue border,
            ComposableFunction content, Composer composer, int changed, int defaults) {
        Config outline = shape != null ? shape : PrefsHolder.rectangleShape;
        Modifier surface = androidx.compose.foundation.a.a(modifier, color, outline);
        if (border != null) surface = surface.then(new BorderModifierNodeElement(border.width, new SolidColorBrush(border.color), (CornerShape) outline));
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(BoxAlign.boxMeasurePolicy(Alignment.TopStart, true), composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(ClipHelper.clip(surface), composer, ComposeLayoutNodes.setModifier);
        content.invoke(composer, 0);
        composer.endNode();
    }

    /** The form the PDF page calls; mask bit 8 defaults the colour to the theme surface. */
    public static void surface(Modifier modifier, Object unused, Config shape, long color, float tonalElevation, float shadowElevation, BorderStrokeValue border,
            ComposableFunction content, Composer composer, int changed, int defaults) {
        surface(modifier, shape, (defaults & 8) != 0 ? ModifierExt.surfaceColor(composer) : color, 0L, tonalElevation, shadowElevation, border, content, composer, changed, 0);
    }
}
