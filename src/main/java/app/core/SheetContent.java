package app.core;

/** The body of ReaderUtils.TitledBottomSheet: the title in bold, then the content in the sheet's column (kind is not stored). */
public final class SheetContent implements DragCallback {
    final ComposableFunction content;
    final String title;
    final Action2 onDismiss;

    public SheetContent(ComposableFunction content, String title, Action2 onDismiss, int kind) {
        this.content = content;
        this.title = title;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 17) == 16 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // Only the font size and weight are set; 0x7e84 leaves the other arguments at their defaults.
            TextDisplay.text(title, null, 0L, DimensionKt.sp(18), FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 0x7e84);
            content.invoke(scope, c, ((Integer) changed) & 14);
        }
        return UnitValue.INSTANCE;
    }
}
