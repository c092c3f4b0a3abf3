package app.core;

import java.util.List;

/**
 * The Excel viewer's sheet tabs: id 0 is the tab row's content (one tab per sheet name), id 1 a tab
 * (Function4: item scope, index, composer, changed; the selected sheet in the accent colour and
 * bold), id 2 a tab's click, which hands its index to onSelect.
 */
public final class SheetCellAction extends AbstractFunction implements Function1, Function4, Action2 {
    public final int index;
    public final int id;
    public final List sheets;
    public final Function1 onSelect;

    public SheetCellAction(int index, int id, List sheets, Function1 onSelect) {
        super(id == 1 ? 4 : id == 0 ? 1 : 0);
        this.index = index;
        this.id = id;
        this.sheets = sheets;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope.items((LazyListScope) scope, sheets.size(), null, new ComposableFunction(-1187653478, new SheetCellAction(index, 1, sheets, onSelect), true));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object row, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int i = (Integer) row;
        boolean selected = i == index;
        AppColors colors = (AppColors) c.consume(ThemeKt.defaultTheme);
        Modifier clickable = androidx.compose.foundation.a.d(ModifierCompanion.INSTANCE, false, null, null, new SheetCellAction(i, 2, sheets, onSelect), 7);
        TextDisplay.text(String.valueOf(sheets.get(i)), androidx.compose.foundation.layout.b.g(clickable, 16, 8, 0), selected ? colors.accent : colors.textPrimary,
                DimensionKt.sp(13), selected ? FontWeights.bold : null, 0L, null, 0L, 0, false, 1, 0, null, c, 0, 0, 130032);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(index);
        return UnitValue.INSTANCE;
    }
}
