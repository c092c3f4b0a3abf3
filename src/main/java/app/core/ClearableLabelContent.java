package app.core;

import android.content.Context;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;
import cn.lanmelin.office.R;

/**
 * The body of ReaderUtils.ClearableLabel, the menu over a text selection: the start of the text,
 * Copy (onAction) and a close button (onDismiss), on a rounded surface centred across the box. It
 * sits paddingPx above the selection's top (top, in px), or below that line where there is no room
 * above, and inside the box's height (heightPx). firstState holds the menu's measured height.
 */
public final class ClearableLabelContent implements DragCallback {
    final int paddingPx, heightPx;
    final float top, density;
    final IntState firstState, secondState;
    final Context context;
    final String text;
    final Action2 onAction, onDismiss;

    public ClearableLabelContent(int paddingPx, float top, float density, int heightPx, IntState firstState, IntState secondState, Context context, String text, Action2 onAction, Action2 onDismiss) {
        this.paddingPx = paddingPx;
        this.top = top;
        this.density = density;
        this.heightPx = heightPx;
        this.firstState = firstState;
        this.secondState = secondState;
        this.context = context;
        this.text = text;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer k = (Composer) composer;
        ModifierCompanion base = ModifierCompanion.INSTANCE;
        int h = firstState.getInt();
        float y = top - h - paddingPx;
        if (y < paddingPx) y = top + paddingPx;
        y = Math.max(0f, Math.min(y, heightPx - h - paddingPx));
        IconButtons.layoutNode(k, BoxAlign.boxMeasurePolicy(Alignments.centerHorizontally, false), b.h(c.c(base, 1.0f), 0f, y / density, 0f, 0f));
        Modifier menu = androidx.compose.ui.layout.a.c(androidx.compose.foundation.a.a(base, ModifierExt.surfaceColor(k), CornerShape.rounded(20f)), size -> {
            firstState.setInt((int) ((Sizes) size).packed);
            return UnitValue.INSTANCE;
        });
        IconButtons.layoutNode(k, RowMeasure.measure(ArrangementUtils.start, Alignments.centerVertically, k, 54), b.g(menu, 8f, 0f, 2));
        TextDisplay.text(text, b.g(c.p(base, 160f), 8f, 0f, 2), ModifierExt.textColor(k), DimensionKt.sp(14), null, 0L, null, 0L, 2, false, 1, 0, null, k, 0, 0, 0x4160);
        IconButtons.textButton(context.getString(android.R.string.copy), true, onAction, k);
        IconButtons.iconButton(onDismiss, c.k(base, 40f), true, null, (comp, ch) -> {
            IconButtonHelper.icon(IconPainter.painterResource(R.drawable.ic_close, 0, (Composer) comp), context.getString(R.string.action_close), c.k(base, 18f), ModifierExt.textColor((Composer) comp), (Composer) comp, 0);
            return UnitValue.INSTANCE;
        }, k, 0, 0);
        k.endGroup(true);
        k.endGroup(true);
        return UnitValue.INSTANCE;
    }
}
