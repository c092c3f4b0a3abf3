package app.core;

/** The modal sheet: content in a column at the bottom of its own window; back dismisses it. */
public final class BottomSheet {
    public static void show(Action2 onDismiss, Modifier modifier, long offset, Object scrollState, Object properties, Object shape, long containerColor,
            float tonalElevation, float shadowElevation, DragCallback content, Composer composer, int changed) {
        DialogHolder.show(onDismiss, true, (c, ch) -> {
            Composer inner = (Composer) c;
            inner.startReusableNode();
            if (inner.inserting) inner.createNode(ComposeLayoutNodes.constructor);
            else inner.useNode();
            ColorUtils.set(new RowMeasure(true, ArrangementUtils.top, Alignments.start), inner, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.set(androidx.compose.foundation.ModifierKt.background(modifier == null ? ModifierCompanion.INSTANCE : modifier, containerColor == 0L ? ColorUtils.b(0xFFFFFFFF) : containerColor, null), inner, ComposeLayoutNodes.setModifier);
            content.invoke(ColumnScope.INSTANCE, inner, 0);
            inner.endNode();
            return UnitValue.INSTANCE;
        }, composer);
    }
}
