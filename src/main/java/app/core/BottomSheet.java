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

    /** A menu item of the sheet: a full-width row that shows text and runs onClick when tapped. */
    public static void show(Function2 text, Action2 onClick, Modifier modifier, boolean flag, Object leadingIcon, Object trailingIcon, Composer composer, int changed) {
        Modifier row = androidx.compose.foundation.a.d(androidx.compose.foundation.layout.c.c(modifier == null ? ModifierCompanion.INSTANCE : modifier, 1.0F), true, null, null, onClick, 6);
        IconButtons.layoutNode(composer, BoxAlign.boxMeasurePolicy(Alignments.centerStart, false), androidx.compose.foundation.layout.b.f(row, 16, 14));
        text.invoke(composer, 0);
        composer.endGroup(true);
    }
}
