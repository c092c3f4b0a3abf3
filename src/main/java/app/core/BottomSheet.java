package app.core;

/** The modal sheet: content in a column at the bottom of its own window; back dismisses it. */
public final class BottomSheet {
    public static void show(Action2 onDismiss, Modifier modifier, long offset, Object scrollState, Object properties, Object shape, long containerColor,
            float tonalElevation, float shadowElevation, DragCallback content, Composer composer, int changed) {
        DialogHolder.show(onDismiss, true, (c, ch) -> {
            Composer inner = (Composer) c;
            Modifier box = androidx.compose.foundation.ModifierKt.background(modifier == null ? ModifierCompanion.INSTANCE : modifier, containerColor == 0L ? ColorUtils.b(0xFFFFFFFF) : containerColor, null);
            DialogHolder.node(inner, new RowMeasure(true, ArrangementUtils.top, Alignments.start), box, () -> content.invoke(ColumnScope.INSTANCE, inner, 0));
            return UnitValue.INSTANCE;
        }, composer);
    }

    /** The dropdown form: the sheet with the content while expanded, nothing otherwise. */
    public static void show(Action2 onDismiss, Modifier modifier, boolean expanded, Object offset, DragCallback content, Composer composer, int changed) {
        if (expanded) show(onDismiss, modifier, 0L, null, null, null, 0L, 0F, 0F, content, composer, changed);
    }
}
