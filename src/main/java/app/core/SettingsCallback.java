package app.core;

import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;

import java.util.List;

/**
 * As list content (Function1): kind 1 adds a row per outline entry (first, a list of SearchItem)
 * whose tap runs the entry's action and then second (onDismiss); the selected entry is medium weight,
 * its page label (if any) at the row's end.
 * Kind 5 is the page-jump field's text change: first (the text state) takes the new text and
 * second (the error flag) is cleared. As item content (Function4) it draws item i.
 */
public final class SettingsCallback extends AbstractFunction implements Function1, Function4 {
    public final Object first;
    public final int id;
    public final Object second;

    public SettingsCallback(Object first, int id, Object second) {
        super(1);
        this.first = first;
        this.id = id;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 1:
                LazyListScope.items((LazyListScope) value, ((List) this.first).size(), null, new ComposableFunction(-1150402139, this, true));
                break;
            default:
                ((MutableState) this.first).setValue((String) value);
                ((MutableState) this.second).setValue(Boolean.FALSE);
                break;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        Composer comp = (Composer) composer;
        SearchItem item = (SearchItem) ((List) this.first).get((Integer) index);
        Action2 onDismiss = (Action2) this.second;
        Modifier row = b.h(a.d(c.c(ModifierCompanion.INSTANCE, 1.0f), false, null, null, () -> {
            item.onClick.invoke();
            return onDismiss.invoke();
        }, 7), 16 + 16 * item.level, 12, 16, 12);
        IconButtons.layoutNode(comp, RowMeasure.measure(ArrangementUtils.spaceBetween, Alignments.centerVertically, comp, 54), row);
        TextDisplay.show(item.title, FillSpacer.fill(), 0L, DimensionKt.sp(15), item.selected ? FontWeights.MEDIUM : FontWeights.NORMAL, 0L, null, 0L, 0, false, 0, 0, null, comp, 0, 0, 1 << 2);
        TextDisplay.show(item.pageLabel == null ? "" : item.pageLabel, null, ModifierExt.hintColor(comp), DimensionKt.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, comp, 0, 0, 0);
        comp.endGroup(true);
        return UnitValue.INSTANCE;
    }
}
