package app.core;

/** Loads drawables from the resources for painting. */
public final class IconPainter {
    /** The drawable resId of res/drawable, remembered per id. */
    public static PainterRef painterResource(int resId, int changed, Composer composer) {
        android.content.Context context = (android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalContext);
        composer.startReplaceGroup(resId);
        Object value = composer.rememberedValue();
        if (value == ComposerEmpty.EMPTY) {
            value = new PainterRef(context.getResources().getDrawable(resId, context.getTheme()));
            composer.updateRememberedValue(value);
        }
        composer.endGroup(false);
        return (PainterRef) value;
    }
}
