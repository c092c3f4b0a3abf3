package app.core;

/** Shows loaded content. */
public final class ContentViews {
    /** Composes the content's text; onClick and onResult belong to the caller's gestures. */
    public static void render(LoadedContent content, Action2 onClick, Function1 onResult, Composer composer, int changed) {
        TextDisplay.text(content.text, null, 0L, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}
