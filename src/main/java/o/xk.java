/*
 * Fills the column dialog's value list and draws each of its rows. As a Function1 it registers
 * items.size() rows and hands itself, wrapped in a ComposableFunction, as the row content. As a
 * Function4 it draws the row at the index it receives. Each row reads the selection set from
 * selectAllState. A tap replaces that set with a toggled copy, so the ticks follow the state.
 */
package o;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;
import app.core.Action2;
import app.core.Alignments;
import app.core.AppColors;
import app.core.ArrangementUtils;
import app.core.BoxAlign;
import app.core.ColumnValueCount;
import app.core.ComposableFunction;
import app.core.Composer;
import app.core.CornerShape;
import app.core.DimensionKt;
import app.core.Function1;
import app.core.Function4;
import app.core.IconButtons;
import app.core.LazyListScope;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.MutableState;
import app.core.RowMeasure;
import app.core.SolidColorBrush;
import app.core.SwitchColors;
import app.core.TextDisplay;
import app.core.ThemeKt;
import app.core.UnitValue;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Id 0: the value rows of the column dialog (the LazyColumn content). A row shows a box, ticked in
 * the checkbox colours while its value is selected, the value (a blank cell under filterText) and
 * its count; a tap adds the value to the selection or takes it out.
 */
public final class xk implements Function1, Function4 {
    /**
     * Entries are ColumnValueCount; row content looks them up by index.
     */
    public final List items;
    public final String filterText;
    /**
     * Holds a Set of the selected values.
     */
    public final MutableState selectAllState;
    public final SwitchColors colors;
    public final int id;

    public xk(List items, String filterText, MutableState selectAllState, SwitchColors colors, int id) {
        this.items = items;
        this.filterText = filterText;
        this.selectAllState = selectAllState;
        this.colors = colors;
        this.id = id;
    }

    @Override
    public final Object invoke(Object scope) {
        // The count is read at this call, and rows index items with the Integer they receive, so
        // items must not shrink in between.
        LazyListScope.items((LazyListScope) scope, items.size(), null, new ComposableFunction(-1691513813, this, true));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object row, Object composer, Object changed) {
        Composer cp = (Composer) composer;
        String value = ((ColumnValueCount) items.get((Integer) row)).value;
        int count = ((ColumnValueCount) items.get((Integer) row)).count;
        // Membership is checked against the set held in the state at the time of this call.
        boolean on = ((Set) selectAllState.getValue()).contains(value);
        AppColors theme = (AppColors) cp.consume(ThemeKt.defaultTheme);
        // The toggle reads the state again at tap time, not the captured on flag. It copies the
        // set, and remove returning false means the value was absent, so it is added. Example:
        // with {A, B} selected, tapping B writes {A}, and tapping C writes {A, B, C}.
        Action2 toggle = () -> {
            Set next = new LinkedHashSet((Set) selectAllState.getValue());
            if (!next.remove(value)) next.add(value);
            selectAllState.setValue(next);
            return UnitValue.INSTANCE;
        };
        Modifier rowModifier = b.f(a.d(c.c(ModifierCompanion.INSTANCE, 1f), false, null, null, toggle, 7), 4, 6);
        // Opens the row node, spaced 8 between children and centred vertically. It stays open
        // until the second endGroup.
        IconButtons.layoutNode(cp, RowMeasure.rowMeasurePolicy(ArrangementUtils.spacedBy(8), Alignments.centerVertically, cp, 0), rowModifier);
        // One corner shape is shared by the fill and the border, so their outlines match.
        CornerShape corner = new CornerShape(2);
        // The fill and border colours both switch on the same flag, so a selected box changes both
        // at once.
        Modifier box = a.a(c.a(ModifierCompanion.INSTANCE, 16, 16), on ? colors.checkedFillColor : colors.uncheckedFillColor, corner)
                .then(new BorderModifierNodeElement(1f, new SolidColorBrush(on ? colors.checkedBorderColor : colors.uncheckedBorderColor), corner));
        // Opens the 16 by 16 box node that holds the tick.
        IconButtons.layoutNode(cp, BoxAlign.boxMeasurePolicy(Alignments.center, false), box);
        // The tick is drawn only while the value is selected, in the checked colour.
        if (on) TextDisplay.text("\u2713", null, colors.checkedColor, DimensionKt.sp(11), null, 0L, null, 0L, 0, false, 1, 0, null, cp, 0, 0, 130034);
        // Closes the box, so the next two texts become children of the row.
        cp.endGroup(true);
        // An empty value shows filterText instead. wI.a() gives this text weight 1f, so it takes
        // the remaining width and pushes the count to the row's end.
        TextDisplay.text(value.length() == 0 ? filterText : value, wI.a(), theme.textPrimary, DimensionKt.sp(13), null, 0L, null, 0L, 0, false, 1, 0, null, cp, 0, 0, 130032);
        TextDisplay.text(String.valueOf(count), null, theme.muted, DimensionKt.sp(12), null, 0L, null, 0L, 0, false, 1, 0, null, cp, 0, 0, 130034);
        // Closes the row opened at the layoutNode call above.
        cp.endGroup(true);
        return UnitValue.INSTANCE;
    }
}
